/*
 * A chat message record that Sugar ORM stores as a table row and that Java serialization can also
 * write. Its public fields are mirrored by plain getters and setters. Identity and order rest on
 * the Created text alone: equals, hashCode and compareTo read nothing else. So two messages with
 * the same Created merge in a set and tie when sorted, whatever their content.
 */
package com.jm.zhibei.bottommenupage.bean;

import android.support.annotation.NonNull;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import java.io.Serializable;

public class CustomerMessageData extends SugarRecord implements Serializable,Comparable<CustomerMessageData> {

    public int Type;

    /**
     * Stored under the column name AnswerId rather than the field name, with a unique constraint,
     * so no two stored rows may share this value.
     */
    @Column(name = "AnswerId",unique = true)
    public long ConsultativeAnswerId;

    public long UserId;
    public String UserName;
    public String UserIcon;
    public long AdminId;
    public String AdminName;
    public String Content;
    public String Image;
    public String Created;

    @Override
    public boolean equals(Object obj) {
        // Only Created is compared; another type or null is never equal. A null Created on this
        // object throws NullPointerException.
        return obj instanceof CustomerMessageData && this.getCreated().equals(((CustomerMessageData)obj).getCreated());
    }

    @Override
    public int hashCode() {
        // From Created alone, as equals.
        return Created == null ? 0 : Created.hashCode();
    }

    /**
     * Returns the first ten characters of Created; a 19-character Created gives its leading 10. A
     * null Created throws NullPointerException, and one shorter than 10 characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getDatetime(){
        return  this.Created.substring(0,10);
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String Created) {
        this.Created = Created;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String AdminName) {
        this.AdminName = AdminName;
    }

    public long getAdminId() {
        return AdminId;
    }

    public void setAdminId(long AdminId) {
        this.AdminId = AdminId;
    }

    public String getUserIcon() {
        return UserIcon;
    }

    public void setUserIcon(String UserIcon) {
        this.UserIcon = UserIcon;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public long getConsultativeAnswerId() {
        return ConsultativeAnswerId;
    }

    public void setConsultativeAnswerId(long ConsultativeAnswerId) {
        this.ConsultativeAnswerId = ConsultativeAnswerId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }


    @Override
    public String toString() {
        return "CustomerMessageData{" +
                "Type=" + Type +
                ", ConsultativeAnswerId=" + ConsultativeAnswerId +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", UserIcon='" + UserIcon + '\'' +
                ", AdminId=" + AdminId +
                ", AdminName='" + AdminName + '\'' +
                ", Content='" + Content + '\'' +
                ", Image='" + Image + '\'' +
                ", Created='" + Created + '\'' +
                '}';
    }

    /**
     * Compares the argument's Created with this one's, which reverses the natural string order, so
     * sorting puts larger Created strings first. With "b" here and "a" in o, the result is
     * negative and this message sorts before o. It returns 0 exactly when equals is true, and a
     * null Created on either side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull CustomerMessageData o) {
        return o.getCreated().compareTo(getCreated());
    }
}
