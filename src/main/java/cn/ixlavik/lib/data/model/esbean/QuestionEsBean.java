/*
 * Mirrors the nesting of the reply with three wrapper classes, so each JSON level maps onto one
 * field. Only SourceBean and the two classes inside it are Parcelable; the outer wrappers are
 * plain holders. A SourceBean holds a question's pictures and two lists: child questions, each
 * with its own answer blanks, and the question's own answer blanks. Each Parcelable writes and
 * reads its fields in one fixed order, so its Parcel constructor and writeToParcel must change
 * together.
 */
package cn.ixlavik.lib.data.model.esbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The search engine's reply to a question query (index bo_sync_question), parsed by Gson, with
 * only what the app reads: the question itself, {@code hits.hits[i]._source}, Parcelable so that
 * it can go into a Bundle.
 */
public class QuestionEsBean {

    /**
     * Left null when the reply has no hits object, so callers must check it before reaching the
     * list.
     */
    private HitsBeanX hits;

    public HitsBeanX getHits() {
        return hits;
    }

    public void setHits(HitsBeanX hits) {
        this.hits = hits;
    }

    /** The hits of the query. */
    public static class HitsBeanX {

        /**
         * Hits in reply order; null rather than empty when the array is absent from the reply.
         */
        private List<HitsBean> hits;

        public List<HitsBean> getHits() {
            return hits;
        }

        public void setHits(List<HitsBean> hits) {
            this.hits = hits;
        }

        /** One hit. */
        public static class HitsBean {

            /**
             * Named exactly as the JSON key it is read from, leading underscore included.
             */
            private SourceBean _source;

            public SourceBean get_source() {
                return _source;
            }

            public void set_source(SourceBean _source) {
                this._source = _source;
            }

            /** The question: type 100/200/201/300/301, pictures of its parts, child questions, answers. */
            public static class SourceBean implements Parcelable {

                private String id;
                /**
                 * Boxed, so an absent type stays null instead of turning into 0; for that reason
                 * it is parcelled with writeValue rather than writeInt.
                 */
                private Integer type;
                private String contentPng;
                private String analysePng;
                private String discussPng;
                private String methodPng;
                /**
                 * Boxed and parcelled through writeValue like type, so null survives the round
                 * trip.
                 */
                private Integer childQuaSeq;
                /**
                 * Null and empty stay distinct through parcelling: writeTypedList writes -1 for
                 * null, and createTypedArrayList reads that back as null.
                 */
                private List<ChildQuestionsBean> childQuestions;
                private List<FormatStandardAnswersBean> formatStandardAnswers;

                /**
                 * Declaring the Parcel constructor removes Java's implicit no-argument one, so it
                 * is written out to keep new SourceBean() working.
                 */
                public SourceBean() {
                }

                /**
                 * Reads fields in exactly the order writeToParcel wrote them; a Parcel has no
                 * field names. Example: swapping contentPng and analysePng on one side only would
                 * show the analysis picture as the content.
                 */
                protected SourceBean(Parcel in) {
                    id = in.readString();
                    // readValue returns either null or a boxed Integer here, matching what
                    // writeValue stored.
                    type = (Integer) in.readValue(Integer.class.getClassLoader());
                    contentPng = in.readString();
                    analysePng = in.readString();
                    discussPng = in.readString();
                    methodPng = in.readString();
                    childQuaSeq = (Integer) in.readValue(Integer.class.getClassLoader());
                    // Each element is rebuilt through the child class's CREATOR, so the type must
                    // match what writeTypedList wrote for this slot.
                    childQuestions = in.createTypedArrayList(ChildQuestionsBean.CREATOR);
                    formatStandardAnswers = in.createTypedArrayList(FormatStandardAnswersBean.CREATOR);
                }

                /**
                 * Each nested element writes itself into this same parcel through writeTypedList,
                 * so one call parcels the whole tree of child questions and answer blanks.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeValue(type);
                    dest.writeString(contentPng);
                    dest.writeString(analysePng);
                    dest.writeString(discussPng);
                    dest.writeString(methodPng);
                    dest.writeValue(childQuaSeq);
                    dest.writeTypedList(childQuestions);
                    dest.writeTypedList(formatStandardAnswers);
                }

                /**
                 * Returns 0 because no field holds a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Android looks this field up by name when unparcelling, so it must stay public,
                 * static and named CREATOR.
                 */
                public static final Creator<SourceBean> CREATOR = new Creator<SourceBean>() {
                    @Override
                    public SourceBean createFromParcel(Parcel in) {
                        return new SourceBean(in);
                    }

                    @Override
                    public SourceBean[] newArray(int size) {
                        // Only allocates the array; the Parcel code fills its elements.
                        return new SourceBean[size];
                    }
                };

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * May return null; unboxing it straight into an int throws a NullPointerException.
                 */
                public Integer getType() {
                    return type;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public String getContentPng() {
                    return contentPng;
                }

                public void setContentPng(String contentPng) {
                    this.contentPng = contentPng;
                }

                public String getAnalysePng() {
                    return analysePng;
                }

                public void setAnalysePng(String analysePng) {
                    this.analysePng = analysePng;
                }

                public String getDiscussPng() {
                    return discussPng;
                }

                public void setDiscussPng(String discussPng) {
                    this.discussPng = discussPng;
                }

                public String getMethodPng() {
                    return methodPng;
                }

                public void setMethodPng(String methodPng) {
                    this.methodPng = methodPng;
                }

                public Integer getChildQuaSeq() {
                    return childQuaSeq;
                }

                public void setChildQuaSeq(Integer childQuaSeq) {
                    this.childQuaSeq = childQuaSeq;
                }

                public List<ChildQuestionsBean> getChildQuestions() {
                    return childQuestions;
                }

                public void setChildQuestions(List<ChildQuestionsBean> childQuestions) {
                    this.childQuestions = childQuestions;
                }

                public List<FormatStandardAnswersBean> getFormatStandardAnswers() {
                    return formatStandardAnswers;
                }

                public void setFormatStandardAnswers(List<FormatStandardAnswersBean> formatStandardAnswers) {
                    this.formatStandardAnswers = formatStandardAnswers;
                }

                /** A child question; index is 1-based. */
                public static class ChildQuestionsBean implements Parcelable {

                    private String questionId;
                    /**
                     * Boxed and parcelled with writeValue so that a missing index stays null
                     * instead of becoming 0.
                     */
                    private Integer index;
                    private String contentPng;
                    private String methodPng;
                    /**
                     * The same blank type as the parent's list, so both lists are parcelled with
                     * the same CREATOR.
                     */
                    private List<FormatStandardAnswersBean> formatStandardAnswers;

                    public ChildQuestionsBean() {
                    }

                    /**
                     * Must mirror writeToParcel below field for field: questionId, index,
                     * contentPng, methodPng, then the answer list.
                     */
                    protected ChildQuestionsBean(Parcel in) {
                        questionId = in.readString();
                        index = (Integer) in.readValue(Integer.class.getClassLoader());
                        contentPng = in.readString();
                        methodPng = in.readString();
                        formatStandardAnswers = in.createTypedArrayList(FormatStandardAnswersBean.CREATOR);
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(questionId);
                        dest.writeValue(index);
                        dest.writeString(contentPng);
                        dest.writeString(methodPng);
                        // Written last, so the Parcel constructor must read the list last as well.
                        dest.writeTypedList(formatStandardAnswers);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Looked up by name by Android and also passed to createTypedArrayList by
                     * SourceBean, so it must stay public and static.
                     */
                    public static final Creator<ChildQuestionsBean> CREATOR = new Creator<ChildQuestionsBean>() {
                        @Override
                        public ChildQuestionsBean createFromParcel(Parcel in) {
                            return new ChildQuestionsBean(in);
                        }

                        @Override
                        public ChildQuestionsBean[] newArray(int size) {
                            return new ChildQuestionsBean[size];
                        }
                    };

                    public String getQuestionId() {
                        return questionId;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }

                    /**
                     * Null if the reply omitted it; compare it with equals or unbox it only after
                     * a null check.
                     */
                    public Integer getIndex() {
                        return index;
                    }

                    public void setIndex(Integer index) {
                        this.index = index;
                    }

                    public String getContentPng() {
                        return contentPng;
                    }

                    public void setContentPng(String contentPng) {
                        this.contentPng = contentPng;
                    }

                    public String getMethodPng() {
                        return methodPng;
                    }

                    public void setMethodPng(String methodPng) {
                        this.methodPng = methodPng;
                    }

                    public List<FormatStandardAnswersBean> getFormatStandardAnswers() {
                        return formatStandardAnswers;
                    }

                    public void setFormatStandardAnswers(List<FormatStandardAnswersBean> formatStandardAnswers) {
                        this.formatStandardAnswers = formatStandardAnswers;
                    }
                }

                /** One answer blank: for type 100 answer holds option indexes ("0".."3"); answerPng the answer pictures. */
                public static class FormatStandardAnswersBean implements Parcelable {

                    private String tagId;
                    private Integer index;
                    /**
                     * The blank's own type, kept apart from the question's type; boxed like the
                     * other integer fields.
                     */
                    private Integer type;
                    private String tipPng;
                    private List<String> optionsPng;
                    /**
                     * Strings even when they hold option indexes, so comparing them with a number
                     * needs parsing first.
                     */
                    private List<String> answer;
                    private List<String> answerPng;

                    public FormatStandardAnswersBean() {
                    }

                    /**
                     * String lists come back through createStringArrayList, which, like the typed
                     * lists, returns null for a list written as null.
                     */
                    protected FormatStandardAnswersBean(Parcel in) {
                        tagId = in.readString();
                        index = (Integer) in.readValue(Integer.class.getClassLoader());
                        type = (Integer) in.readValue(Integer.class.getClassLoader());
                        tipPng = in.readString();
                        optionsPng = in.createStringArrayList();
                        answer = in.createStringArrayList();
                        answerPng = in.createStringArrayList();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Field order here fixes the order the Parcel constructor above must read:
                        // tagId, index, type, tipPng, then the three string lists.
                        dest.writeString(tagId);
                        dest.writeValue(index);
                        dest.writeValue(type);
                        dest.writeString(tipPng);
                        dest.writeStringList(optionsPng);
                        dest.writeStringList(answer);
                        dest.writeStringList(answerPng);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Used by both parent classes' createTypedArrayList calls as well as by
                     * Android's lookup by name.
                     */
                    public static final Creator<FormatStandardAnswersBean> CREATOR = new Creator<FormatStandardAnswersBean>() {
                        @Override
                        public FormatStandardAnswersBean createFromParcel(Parcel in) {
                            return new FormatStandardAnswersBean(in);
                        }

                        @Override
                        public FormatStandardAnswersBean[] newArray(int size) {
                            return new FormatStandardAnswersBean[size];
                        }
                    };

                    public String getTagId() {
                        return tagId;
                    }

                    public void setTagId(String tagId) {
                        this.tagId = tagId;
                    }

                    public Integer getIndex() {
                        return index;
                    }

                    public void setIndex(Integer index) {
                        this.index = index;
                    }

                    /**
                     * Nullable like the other boxed fields; check it before unboxing.
                     */
                    public Integer getType() {
                        return type;
                    }

                    public void setType(Integer type) {
                        this.type = type;
                    }

                    public String getTipPng() {
                        return tipPng;
                    }

                    public void setTipPng(String tipPng) {
                        this.tipPng = tipPng;
                    }

                    public List<String> getOptionsPng() {
                        return optionsPng;
                    }

                    public void setOptionsPng(List<String> optionsPng) {
                        this.optionsPng = optionsPng;
                    }

                    /**
                     * Null when the reply has no answer array, which is distinct from an empty
                     * list.
                     */
                    public List<String> getAnswer() {
                        return answer;
                    }

                    public void setAnswer(List<String> answer) {
                        this.answer = answer;
                    }

                    public List<String> getAnswerPng() {
                        return answerPng;
                    }

                    public void setAnswerPng(List<String> answerPng) {
                        this.answerPng = answerPng;
                    }
                }
            }
        }
    }
}
