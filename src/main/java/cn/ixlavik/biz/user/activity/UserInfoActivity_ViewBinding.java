/*
 * This is the Butter Knife binding for UserInfoActivity. The constructor fills six view fields on
 * the activity by id and gives each of item1, item2 and item3 a debounced listener that forwards
 * to the activity's onClick. unbind clears all of this and may be called only once.
 */
package cn.ixlavik.biz.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlavik.biz.user.R;
import cn.ixlavik.lib.ui.widget.CircleImageView;

/**
 * Binds the views of UserInfoActivity and sends clicks on the three rows to its onClick.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View item1View;

  private View item2View;

  private View item3View;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or wrong view type throws; the quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserRealName = Utils.findRequiredViewAsType(source, R.id.user_real_name, "field 'mUserRealName'", TextView.class);
    target.mUserBooksName = Utils.findRequiredViewAsType(source, R.id.user_books_name, "field 'mUserBooksName'", TextView.class);
    target.mUserParentMobile = Utils.findRequiredViewAsType(source, R.id.user_parent_mobile, "field 'mUserParentMobile'", TextView.class);
    target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item1, "method 'onClick'");
    item1View = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'onClick'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "method 'onClick'");
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUserAvatar = null;
    target.mUserRealName = null;
    target.mUserBooksName = null;
    target.mUserParentMobile = null;
    target.tvClassCode = null;

    // Listeners are removed before the view references are dropped, so these rows stop calling the
    // activity's onClick.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
  }
}
