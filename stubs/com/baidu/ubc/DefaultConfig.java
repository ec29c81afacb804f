// Stand-in for the UBC statistics SDK, which no registry serves: the default event options.
package com.baidu.ubc;

public class DefaultConfig {
    public boolean isReal;
}
