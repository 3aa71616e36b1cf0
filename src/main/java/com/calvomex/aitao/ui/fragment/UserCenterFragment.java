/*
 * User center tab: a header with profile image and name, and a footer with two order entries and a
 * menu whose label switches between a login text and a logout text. getInstance always hands out
 * the one static instance. The profile and order views send clicks to onClick, and the menu has
 * its own handler. Login and logout both go through LoginHelper, whose callbacks rewrite the
 * header and the menu, so the view reflects the last completed action.
 */
package com.calvomex.aitao.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.CodeMenu;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.FragmentUsercenterBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.OrderActivity;
import com.calvomex.aitao.ui.OrdersActivity;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class UserCenterFragment extends Fragment implements View.OnClickListener {

  private static UserCenterFragment instance = new UserCenterFragment();

  public static UserCenterFragment getInstance() {
    return instance;
  }

  private FragmentUsercenterBinding binding;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_usercenter, null);
    binding = DataBindingUtil.bind(view);
    initViews();
    return view;
  }

  private void initViews() {
    binding.header.userProfile.setOnClickListener(this);
    binding.footer.orderTmall.setOnClickListener(this);
    binding.footer.orderMyself.setOnClickListener(this);
    // The menu picks its action from its current label: "登录" starts login and any other text
    // starts logout; the label is set only by the login and logout callbacks.
    binding.footer.menu.setClickHandler(getActivity(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(binding.footer.menu.getLoginText().equals("登录")) {
          startLogin();
        } else {
          startLogout();
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.user_profile) {
      // Tapping the profile starts login whatever the current state is.
      startLogin();
    } else if (R.id.order_tmall == id) {
      MobclickAgent.onEvent(App.getInstance(), "new_tmall_order");
      openOrders();
    } else if(R.id.order_myself == id) {
      // Without a logged-in user this shows a toast and starts login; with one it opens
      // OrderActivity.
      if(App.getInstance().user == null) {
        ToastUtils.showShortToast("登录后才能查看订单红包哦...");
        startLogin();
      }  else {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        getActivity().startActivity(intent);
      }
    }
  }

  /**
   * Requires a logged-in user; without one it only shows a toast and does not start login.
   */
  private void openOrders() {
    if(App.getInstance().user == null) {
      ToastUtils.showShortToast("登录后才能查看订单哦...");
      return;
    }
    getActivity().startActivity(new Intent(getActivity(), OrdersActivity.class));
  }

  /**
   * On a non-null user the header shows the name and icon, a CodeMenu carrying the user's code as
   * text is added, and the label becomes the logout text; a null result changes nothing.
   */
  public void startLogin() {
    new LoginHelper().login(new CompleteCallback<User>() {
      @Override
      public void onComplete(User obj) {
        if(obj != null) {
          binding.header.userName.setText(obj.name);
          ImageLoader.loadIcon(obj.profile, binding.header.userProfile);

          CodeMenu bean = new CodeMenu();
          bean.tips = String.valueOf(obj.code);

          binding.footer.menu.addMenu(bean);
          binding.footer.menu.setLoginText("退出");
        }
      }
    });
  }

  /**
   * Ignores the Long result and resets the header to the guest name and default icon, restores the
   * login label and removes the code menu added at login.
   */
  public void startLogout() {
    new LoginHelper().logout(new CompleteCallback<Long>() {
      @Override
      public void onComplete(Long obj) {
        binding.header.userName.setText("游客");
        binding.header.userProfile.setImageResource(R.mipmap.ic_default_profile);
        binding.footer.menu.setLoginText("登录");
        binding.footer.menu.removeCodeMenu();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Analytics page tracking is started on resume and ended on pause under the same "user" name.
    MobclickAgent.onPageStart("user");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("user");
  }
}
