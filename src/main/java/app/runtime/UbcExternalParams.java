/*
 * Stats parameter context that always reports privacy consent as given.
 */
package app.runtime;

import com.baidu.ubc.IUBCExternalParamsContext;

public class UbcExternalParams implements IUBCExternalParamsContext {
    @Override
    public boolean isAgreePrivacy() {
        return true;
    }
}
