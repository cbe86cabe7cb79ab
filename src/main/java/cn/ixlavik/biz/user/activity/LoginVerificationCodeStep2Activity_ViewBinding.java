/*
 * Connects the login activity's four view fields to views under a root view and routes clicks on
 * the countdown text to the activity's onClick. unbind clears those fields and removes the click
 * listener, and it may run only once: a second call throws.
 */
package cn.ixlavik.biz.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlavik.biz.user.R;

public class LoginVerificationCodeStep2Activity_ViewBinding implements Unbinder {
  private LoginVerificationCodeStep2Activity target;

  private View codeCountdownView;

  @UiThread
  public LoginVerificationCodeStep2Activity_ViewBinding(LoginVerificationCodeStep2Activity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerificationCodeStep2Activity_ViewBinding(final LoginVerificationCodeStep2Activity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.hasSentText = Utils.findRequiredViewAsType(source, R.id.has_sent_text, "field 'hasSentText'", TextView.class);
    // Kept in codeCountdownView so unbind can still remove the listener after the target's field
    // has been set to null.
    view = Utils.findRequiredView(source, R.id.code_countdown_text, "field 'codeCountdownText' and method 'onClick'");
    target.codeCountdownText = Utils.castView(view, R.id.code_countdown_text, "field 'codeCountdownText'", TextView.class);
    codeCountdownView = view;
    // The debouncing listener filters rapid repeated taps, in addition to the activity disabling
    // the view during the countdown.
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
    LoginVerificationCodeStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind reaches the exception above.
    this.target = null;

    target.mToolbar = null;
    target.et_code = null;
    target.hasSentText = null;
    target.codeCountdownText = null;

    codeCountdownView.setOnClickListener(null);
    codeCountdownView = null;
  }
}
