/*
 * Holds two string ids, five nullable integer counters, a nullable flag and a decimal rate, and
 * flattens them into an Android Parcel so an instance can be passed between components.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. The nullable integers and the flag keep their
 * null state on the wire through marker bytes. Everything else is plain getters and setters with
 * no checks.
 */
package cn.ixlavik.biz.question.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class NextQuestionVO implements Parcelable {

    private String questionId;
    private String userAnswerRecordId;
    private Integer indexPt;
    private Integer totalPt;
    private Integer totalQuestion;
    private Integer indexQuestion;
    private Integer tipsRemain;
    private Boolean endFlag;

    private BigDecimal masterRate;


    public NextQuestionVO() {
    }


    /**
     * Rebuilds an instance from a Parcel. Each read must mirror writeToParcel step for step,
     * because a Parcel carries no field names and any reordering shifts every later value.
     */
    protected NextQuestionVO(Parcel in) {
        questionId = in.readString();
        userAnswerRecordId = in.readString();
        // A zero presence byte means the sender had null and wrote no int, so nothing more is read
        // for this field. Any other byte is followed by the int value.
        if (in.readByte() == 0) {
            indexPt = null;
        } else {
            indexPt = in.readInt();
        }
        if (in.readByte() == 0) {
            totalPt = null;
        } else {
            totalPt = in.readInt();
        }
        if (in.readByte() == 0) {
            totalQuestion = null;
        } else {
            totalQuestion = in.readInt();
        }
        if (in.readByte() == 0) {
            indexQuestion = null;
        } else {
            indexQuestion = in.readInt();
        }
        if (in.readByte() == 0) {
            tipsRemain = null;
        } else {
            tipsRemain = in.readInt();
        }
        // One byte carries three states: 0 restores null, 1 restores true, and any other value
        // restores false (writeToParcel uses 2 for false).
        byte tmpEndFlag = in.readByte();
        endFlag = tmpEndFlag == 0 ? null : tmpEndFlag == 1;
        // The decimal travels as a Serializable, which can also carry null, and is cast back on
        // the way in.
        masterRate = (BigDecimal) in.readSerializable();
    }

    /**
     * Android calls this to build instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<NextQuestionVO> CREATOR = new Creator<NextQuestionVO>() {
        @Override
        public NextQuestionVO createFromParcel(Parcel in) {
            return new NextQuestionVO(in);
        }

        @Override
        public NextQuestionVO[] newArray(int size) {
            return new NextQuestionVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(userAnswerRecordId);
        // Example: indexPt 3 writes byte 1 and then int 3, while null writes only byte 0.
        if (indexPt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(indexPt);
        }
        if (totalPt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalPt);
        }
        if (totalQuestion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalQuestion);
        }
        if (indexQuestion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(indexQuestion);
        }
        if (tipsRemain == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipsRemain);
        }
        // Example: true writes 1, false writes 2 and null writes 0, which matches the decoding on
        // the read side.
        dest.writeByte((byte) (endFlag == null ? 0 : endFlag ? 1 : 2));
        dest.writeSerializable(masterRate);
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserAnswerRecordId() {
        return userAnswerRecordId;
    }

    public void setUserAnswerRecordId(String userAnswerRecordId) {
        this.userAnswerRecordId = userAnswerRecordId;
    }

    public Integer getIndexPt() {
        return indexPt;
    }

    public void setIndexPt(Integer indexPt) {
        this.indexPt = indexPt;
    }

    public Integer getTotalPt() {
        return totalPt;
    }

    public void setTotalPt(Integer totalPt) {
        this.totalPt = totalPt;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public Integer getIndexQuestion() {
        return indexQuestion;
    }

    public void setIndexQuestion(Integer indexQuestion) {
        this.indexQuestion = indexQuestion;
    }

    public Integer getTipsRemain() {
        return tipsRemain;
    }

    public void setTipsRemain(Integer tipsRemain) {
        this.tipsRemain = tipsRemain;
    }

    public Boolean getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(Boolean endFlag) {
        this.endFlag = endFlag;
    }

    public BigDecimal getMasterRate() {
        return masterRate;
    }

    public void setMasterRate(BigDecimal masterRate) {
        this.masterRate = masterRate;
    }
}
