/*
 * Parcelable notification payload holding a title, content, a message id, two integer kinds, a
 * data string and a nested NotificationExtraBean. The parcel constructor, readFromParcel and
 * writeToParcel all share one fixed field order. The nested bean goes first, through
 * writeParcelable, so it is stored with its class name and rebuilt by its own CREATOR. toString
 * joins decoded label strings with each field.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable
{
    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source)
        {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size)
        {
            return new NotificationHmsExtraBean[size];
        }
    };
    /**
     * May be null. writeParcelable stores a null marker that readParcelable turns back into null,
     * so null survives a round trip.
     */
    private NotificationExtraBean extras;
    private String content;
    private String jData;
    private long msgId;
    private int romType;
    private int showType;
    private String title;

    public NotificationHmsExtraBean()
    {
    }

    protected NotificationHmsExtraBean(Parcel in)
    {
        // The NotificationExtraBean class loader is passed so unmarshalling can find that class
        // even when the parcel's default loader cannot.
        this.extras = (NotificationExtraBean)in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        // The order is extras, title, content, msgId, showType, romType, jData, matching
        // writeToParcel exactly. A mismatch shifts every later read; for example, swapping msgId
        // and showType would read a long across two ints.
        this.msgId = in.readLong();
        this.showType = in.readInt();
        this.romType = in.readInt();
        this.jData = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getContent()
    {
        return this.content;
    }

    public NotificationExtraBean getExtras()
    {
        return this.extras;
    }

    public String getJData()
    {
        return this.jData;
    }

    public long getMsgId()
    {
        return this.msgId;
    }

    public int getRomType()
    {
        return this.romType;
    }

    public int getShowType()
    {
        return this.showType;
    }

    public String getTitle()
    {
        return this.title;
    }

    /**
     * Mirrors the parcel constructor so an existing instance can be refilled. Keep all three
     * parcel methods in step.
     */
    public void readFromParcel(Parcel source)
    {
        this.extras = (NotificationExtraBean)source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.msgId = source.readLong();
        this.showType = source.readInt();
        this.romType = source.readInt();
        this.jData = source.readString();
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setExtras(NotificationExtraBean extras)
    {
        this.extras = extras;
    }

    public void setJData(String jData)
    {
        this.jData = jData;
    }

    public void setMsgId(long msgId)
    {
        this.msgId = msgId;
    }

    public void setRomType(int romType)
    {
        this.romType = romType;
    }

    public void setShowType(int showType)
    {
        this.showType = showType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        // Each field is preceded by a decoded label. Null fields print as "null" through string
        // concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extras + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.title + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.content + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.msgId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.romType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.jData + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // flags are passed on unchanged to the nested bean's writeToParcel.
        dest.writeParcelable(this.extras, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.msgId);
        dest.writeInt(this.showType);
        dest.writeInt(this.romType);
        dest.writeString(this.jData);
    }
}
