package com.weltavel.runnering.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import com.weltavel.runnering.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout of every binding class in databinding/ through that class (inflate, else bind,
 * else only the layout for the bindings that hold just a root), so a layout that lacks a view, or
 * declares one of another class than its binding casts to, fails.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
  /**
   * Bindings whose layouts name view classes that this build does not have yet (their stand-ins and
   * app views are being written elsewhere); each maps to the classes it waits for. SmartRefreshLayout
   * is served, but 2.0.5 is built on android.support and does not load here yet.
   */
  private static final Map<String, String> WAITING = pairs(
      "DialogWagesRuleInfoBinding", "BabushkaText",
      "ItemHelpRunBinding", "BabushkaText",
      "ItemHelpRunTabBinding", "BabushkaText",
      "ActivityRegisterLoginBinding", "BabushkaText, ClearWriteEditText",
      "ActivityHelpRunOrderDetailBinding", "BabushkaText, SlideRightViewDragHelper, Tencent MapView",
      "ActivityServiceRunDetailBinding", "BabushkaText, SlideRightViewDragHelper, Tencent MapView",
      "ActivityChatBinding", "ChatInputView, ChatView, MessageList, PullToRefreshLayout",
      "ActivityRegistBinding", "ClearWriteEditText",
      "ActivityChatPictureBinding", "HackyViewPager",
      "ActivityPhotoListBinding", "HackyViewPager",
      "ActivityInsureSignNameBinding", "LinePathView",
      "DialogUpdateAppBinding", "NumberProgressBar",
      "FragmentTodaySeniorityBinding", "RoundBorderImageView, SmartRefreshLayout, XCRoundRectImageView",
      "ItemMaterialProductBinding", "RoundImageView",
      "ActivityAppraiseListBinding", "SlideViewPager",
      "ActivityKnightMapBinding", "SlideViewPager",
      "ActivityTownSeniorityBinding", "SlideViewPager, TriangleView",
      "ActivityInsureControllerBinding", "SlideViewPager, XTabLayout",
      "ActivityInsureControllerConfirmBinding", "SlideViewPager, XTabLayout",
      "ActivityNewMainBinding", "SlideViewPager, XTabLayout",
      "ActivityRunnerWalletBinding", "SlideViewPager, XTabLayout",
      "ActivityMaterialCartBinding", "SmartRefreshLayout",
      "ActivityMaterialMallBinding", "SmartRefreshLayout",
      "ActivityMaterialOrderListBinding", "SmartRefreshLayout",
      "ActivityMyHonourBinding", "SmartRefreshLayout",
      "ActivityVerifyStatusBinding", "SmartRefreshLayout",
      "FragmentAppraiseBinding", "SmartRefreshLayout",
      "FragmentBuyInsureLogBinding", "SmartRefreshLayout",
      "FragmentCustomerMessageItemBinding", "SmartRefreshLayout",
      "FragmentDeliveryHelpRunBinding", "SmartRefreshLayout",
      "FragmentDeliveryOrderBinding", "SmartRefreshLayout",
      "FragmentEverythingHelpNewBinding", "SmartRefreshLayout",
      "FragmentIncomeDetailBinding", "SmartRefreshLayout",
      "FragmentKnightStatusBinding", "SmartRefreshLayout",
      "FragmentSafetyKnowledgeBinding", "SmartRefreshLayout",
      "FragmentTabBinding", "SmartRefreshLayout",
      "FragmentUpdateNotificationListBinding", "SmartRefreshLayout",
      "FragmentWithdrawManageBinding", "SmartRefreshLayout",
      "ActivityAdvancePermissionDetailBinding", "TBS WebView",
      "ActivityHelpCenterWebDetailBinding", "TBS WebView",
      "ActivitySafetyKnowledgeBinding", "TBS WebView",
      "ActivityUpdateNotificationDetailBinding", "TBS WebView",
      "ItemAppraiseBinding", "TagFlowLayout",
      "FragmentKnightMapStatusBinding", "Tencent MapView",
      "DialogBankProvinceBinding", "WheelView",
      "DialogBottomPickerBinding", "WheelView",
      "DialogCancelOrderReasonBinding", "WheelView",
      "DialogTransferPickRunnerReasonBinding", "WheelView",
      "FragmentBuyInsureBinding", "X5WebView",
      "ActivityHelpCenterBinding", "XTabLayout",
      "ActivityImitateNavigatorBinding", "XTabLayout",
      "FragmentEverythingHelpBinding", "XTabLayout",
      "FragmentNewTakeBySelfBinding", "XTabLayout",
      "FragmentNewTakeOutBinding", "XTabLayout");

  private static Map<String, String> pairs(String... keyValues) {
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i < keyValues.length; i += 2) {
      map.put(keyValues[i], keyValues[i + 1]);
    }
    return map;
  }

  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static List<Object[]> bindings() {
    String[] files = new File("src/main/java/com/weltavel/runnering/databinding").list();
    Arrays.sort(files);
    List<Object[]> names = new ArrayList<>();
    for (String file : files) {
      String name = file.substring(0, file.length() - ".java".length());
      if (!WAITING.containsKey(name)) {
        names.add(new Object[] {name});
      }
    }
    return names;
  }

  private final String name;

  public BindingLayoutsTest(String name) {
    this.name = name;
  }

  @Test
  public void layoutInflatesThroughItsBinding() throws Throwable {
    Class<?> binding = Class.forName("com.weltavel.runnering.databinding." + name);
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    Method inflate = method(binding, "inflate", LayoutInflater.class);
    if (inflate != null) {
      invoke(inflate, inflater);
      return;
    }
    String layoutName = name.substring(0, name.length() - "Binding".length())
        .replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
    View root = inflater.inflate(R.layout.class.getField(layoutName).getInt(null), null, false);
    Method bind = method(binding, "bind", View.class);
    if (bind != null) {
      invoke(bind, root);
    } else {
      Class<?> rootType = binding.getMethod("getRoot").getReturnType();
      assertTrue(layoutName + " root is " + root.getClass(), rootType.isInstance(root));
    }
  }

  private static Method method(Class<?> type, String name, Class<?> parameter) {
    try {
      return type.getMethod(name, parameter);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  private static void invoke(Method method, Object argument) throws Throwable {
    try {
      method.invoke(null, argument);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
