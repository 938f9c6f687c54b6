/*
 * Parcelable pair of strings, a type and a value, attached to push notifications. Its parcel form
 * is the two strings in that order, and two checks compare the type against a fixed decoded
 * constant.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable
{
    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source)
        {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size)
        {
            return new NotificationExtraBean[size];
        }
    };
    String type;
    String value;

    public NotificationExtraBean()
    {
    }

    /**
     * Reads in the same order that writeToParcel writes. Reordering either side would swap type
     * and value after a round trip.
     */
    protected NotificationExtraBean(Parcel in)
    {
        this.type = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getType()
    {
        return this.type;
    }

    public String getValue()
    {
        return this.value;
    }

    /**
     * Exact, case-sensitive comparison of type against the decoded constant.
     */
    public boolean isTypeChecked()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type);
    }

    public boolean isTypeVerified()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type);
    }

    /**
     * Overwrites both fields, so the parcel must be positioned at this bean's data.
     */
    public void readFromParcel(Parcel source)
    {
        this.type = source.readString();
        this.value = source.readString();
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.type);
        dest.writeString(this.value);
    }
}
