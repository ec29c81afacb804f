// Stand-in for the UBC statistics SDK, which no registry serves: what the host tells the SDK about itself.
package com.baidu.ubc;

import java.util.List;

public interface IUBCContext {
    boolean isBeta();

    String getABTestExpInfos();

    boolean isPeakTime();

    boolean isSampled(String ubc);

    List<String> whiteIdList();
}
