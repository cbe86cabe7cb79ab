/*
 * Connects ForgetPasswordActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id, casts it into the activity's field and attaches click listeners that
 * forward to the activity's onClick. unbind reverses all of it. The three clickable views are also
 * kept here so their listeners can be detached later, and the one-argument constructor binds
 * against the window's decor view, so the content view must already be set.
 */
package cn.ixlavik.biz.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlavik.biz.user.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a second call.
   */
  private ForgetPasswordActivity target;

  private View deleteUsernameView;

  private View codeCountdownView;

  private View submitBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source, and the message names the field, so
    // a layout missing any of these views fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.delete_username, "field 'mDeleteUserName' and method 'onClick'");
    target.mDeleteUserName = Utils.castView(view, R.id.delete_username, "field 'mDeleteUserName'", ImageView.class);
    deleteUsernameView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_countdown_text, "field 'codeCountdownText' and method 'onClick'");
    target.codeCountdownText = Utils.castView(view, R.id.code_countdown_text, "field 'codeCountdownText'", TextView.class);
    codeCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submitBtn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind fails fast with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any late callback must check them before
    // use, as the timer callbacks do.
    target.mToolbar = null;
    target.mDeleteUserName = null;
    target.et_username = null;
    target.et_sms_code = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.codeCountdownText = null;
    target.mSubmitBtn = null;

    // Listeners are removed from the kept views so those views no longer hold a reference to the
    // activity.
    deleteUsernameView.setOnClickListener(null);
    deleteUsernameView = null;
    codeCountdownView.setOnClickListener(null);
    codeCountdownView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
