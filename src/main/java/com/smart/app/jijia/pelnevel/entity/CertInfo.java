/*
 * Plain holder for a certificate's validity window, expiry flags, signer name and issuer; callers
 * fill the public fields directly.
 */
package com.smart.app.jijia.pelnevel.entity;

import java.util.Arrays;
import java.util.Date;

public class CertInfo
{
    /**
     * Two slots, both null until assigned by whoever fills this object.
     */
    public Date[] validityPeriod = new Date[2]; // 证书有效期
    public boolean isExpired; // 是否过期
    public String name; // 签名者信息
    public String issuer; // 颁发者信息
    public boolean isNotYetValid; // 是否未到有效期

    @Override
    public String toString()
    {
        // The issuer field is not included in this text.
        return "CertInfo{" +
                "validityPeriod=" + Arrays.toString(validityPeriod) +
                ", isExpired=" + isExpired +
                ", name='" + name + '\'' +
                ", isNotYetValid=" + isNotYetValid +
                '}';
    }
}
