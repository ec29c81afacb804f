/*
 * Declares a single-method contract that receives a handler, an SQL string, an error string and a
 * retry flag.
 */
package com.anythink.core.common.g;

import com.anythink.core.common.f.l_2;

public interface b {

    void a(l_2 handler, String sql, String errorInfo, boolean retry);

}
