/*
 * Carries one request or result across the Binder calls in this package, flattened by
 * writeToParcel and rebuilt through CREATOR by the Parcel constructor. Write and read order must
 * match exactly: type, code, token, packageName, tag, flags.
 */
package com.ss.android.downloadlib.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceMessage implements Parcelable {
    public int type;
    public int code;
    public int flags;
    public String token = "";
    public String packageName = "";
    public String tag = "";

    public ServiceMessage() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ServiceMessage other = (ServiceMessage)o;
            if (this.type != other.type) {
                return false;
            } else if (this.code != other.code) {
                return false;
            } else {
                if (this.token != null) {
                    return this.token.equals(other.token);
                } else {
                    return other.token == null;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal messages hash alike; type 1, code 2 and a null
        // token give (1*31+2)*31 = 1023.
        int result = (this.type * 31 + this.code) * 31;
        result += this.token != null ? this.token.hashCode() : 0;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.code);
        parcel.writeString(this.token);
        parcel.writeString(this.packageName);
        parcel.writeString(this.tag);
        parcel.writeInt(this.flags);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a token written as null comes back null
     * rather than the default empty string.
     */
    protected ServiceMessage(Parcel in) {
        this.type = in.readInt();
        this.code = in.readInt();
        this.token = in.readString();
        this.packageName = in.readString();
        this.tag = in.readString();
        this.flags = in.readInt();
    }

    @Override
    public String toString() {
        return "";
    }

    public static final Parcelable.Creator<ServiceMessage> CREATOR = new Parcelable.Creator<ServiceMessage>() {
        @Override
        public ServiceMessage createFromParcel(Parcel parcel) {
            return new ServiceMessage(parcel);
        }

        @Override
        public ServiceMessage[] newArray(int size) {
            return new ServiceMessage[size];
        }
    };

}
