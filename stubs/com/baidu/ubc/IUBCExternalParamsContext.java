// Stand-in for the UBC statistics SDK, which no registry serves: the host's privacy answer.
package com.baidu.ubc;

public interface IUBCExternalParamsContext {
    boolean isAgreePrivacy();
}
