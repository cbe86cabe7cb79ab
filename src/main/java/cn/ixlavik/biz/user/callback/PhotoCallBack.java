package cn.ixlavik.biz.user.callback;

/**
 * Receives the picture chosen for the avatar, once it has been cropped.
 */
public interface PhotoCallBack {

    /**
     * @param imgPath path of the cropped image file
     */
    void doSuccess(String imgPath);

    void doError();
}
