/*
 * Builds one parameterized case per file in the binding source folder and checks each binding
 * class against its layout under the app theme. The folder is read relative to the working
 * directory. The static helpers find a one-argument public method by name, or null, and call it
 * with a null receiver, rethrowing the binding's own error.
 */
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
import java.util.List;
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
  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static List<Object[]> bindings() {
    // The path is relative, so the test must run from the module's directory; list returns null if
    // the folder is missing, and the sort below then throws.
    String[] files = new File("src/main/java/com/weltavel/runnering/databinding").list();
    // Sorted so the cases keep a fixed order, which list does not promise.
    Arrays.sort(files);
    List<Object[]> names = new ArrayList<>();
    for (String file : files) {
      // Every file is taken to end in .java: five characters are cut off, whatever the ending.
      String name = file.substring(0, file.length() - ".java".length());
      names.add(new Object[] {name});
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
    // AppTheme is applied so theme attributes used in the layouts resolve during inflation.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    Method inflate = method(binding, "inflate", LayoutInflater.class);
    if (inflate != null) {
      invoke(inflate, inflater);
      return;
    }
    // Derives the layout name: ActivityVerifyStatusBinding loses Binding, gains an underscore
    // before each capital except the first, giving Activity_Verify_Status, and is lowercased to
    // activity_verify_status.
    String layoutName = name.substring(0, name.length() - "Binding".length())
        .replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
    // A layout with no matching R.layout field fails here with NoSuchFieldException.
    View root = inflater.inflate(R.layout.class.getField(layoutName).getInt(null), null, false);
    Method bind = method(binding, "bind", View.class);
    if (bind != null) {
      invoke(bind, root);
    } else {
      // Bindings with neither method are checked only for the class of the root view.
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
      // Unwraps the reflection wrapper, so the real inflation or binding error is what fails the
      // case.
      throw e.getCause();
    }
  }
}
