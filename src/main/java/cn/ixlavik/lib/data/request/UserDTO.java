/*
 * Holds seven String fields with plain getters and setters and no validation or defaults, and
 * every field stays null until its setter is called. Because nothing is checked here, an empty
 * string set on a field is a value distinct from null. Any format rule on parentMobile or the
 * other fields has to be kept by the caller.
 */
package cn.ixlavik.lib.data.request;

/**
 * Body of the user modification request: only the fields set are changed.
 */
public class UserDTO {

    private String userId;

    private String pandoraResourceId;

    private String realname;

    /**
     * The book's id and name are separate fields; setting one does not set the other, and nothing
     * here keeps them in step.
     */
    private String pandoraBookId;

    private String pandoraBookName;

    private String parentMobile;

    private String userImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPandoraResourceId() {
        return pandoraResourceId;
    }

    public void setPandoraResourceId(String pandoraResourceId) {
        this.pandoraResourceId = pandoraResourceId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPandoraBookId() {
        return pandoraBookId;
    }

    public void setPandoraBookId(String pandoraBookId) {
        this.pandoraBookId = pandoraBookId;
    }

    public String getPandoraBookName() {
        return pandoraBookName;
    }

    public void setPandoraBookName(String pandoraBookName) {
        this.pandoraBookName = pandoraBookName;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public void setParentMobile(String parentMobile) {
        this.parentMobile = parentMobile;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
