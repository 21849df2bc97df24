/*
 * Inflates a chat screen whose root is a ChatView and finds fifteen required descendants, among
 * them a chat input, a message list inside a pull-to-refresh layout, a top bar and several text
 * views. Inflate builds the tree and passes it to bind, while bind can also wrap a tree that is
 * already inflated. The chat panel is not searched for. Bind casts the root itself, so the
 * rootView and chatPanel fields refer to one object. Any missing child makes bind throw with that
 * child's resource name.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.utils.chat.ChatView;

import io.github.calrilia.chatinput.ChatInputView;
import io.github.calrilia.messages.messages.MessageList;
import io.github.calrilia.messages.messages.ptr.PullToRefreshLayout;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Holds the same ChatView as chatPanel, because bind passes the cast root for both.
   */
  @NonNull
  public final ChatView rootView;

  @NonNull
  public final FrameLayout bfLayout;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final ChatView chatPanel;

  @NonNull
  public final ConstraintLayout conversationTop;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final MessageList messageList;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtStatus;

  public ActivityChatBinding(@NonNull ChatView rootView, @NonNull FrameLayout bfLayout,
      @NonNull ChatInputView chatInput, @NonNull ChatView chatPanel,
      @NonNull ConstraintLayout conversationTop, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull LinearLayout layoutTop,
      @NonNull MessageList messageList, @NonNull PullToRefreshLayout pullToRefreshLayout,
      @NonNull TextView titleText, @NonNull TextView tvContent, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.bfLayout = bfLayout;
    this.chatInput = chatInput;
    this.chatPanel = chatPanel;
    this.conversationTop = conversationTop;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTop = layoutTop;
    this.messageList = messageList;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.titleText = titleText;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ChatView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true, addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves the id of
    // the first view that was not found.
    missingId: {
      id = 2131361973;
      FrameLayout bfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bfLayout == null) {
        break missingId;
      }

      id = 2131362040;
      // The input view's class comes from the chat input library; a view with this id but of
      // another class throws ClassCastException here.
      ChatInputView chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      // The root view itself doubles as the chat panel.
      ChatView chatPanel = (ChatView) rootView;

      // The root cast above runs after the second lookup, so a root that is not a ChatView throws
      // ClassCastException there, before any later missing view can be reported.
      id = 2131362127;
      ConstraintLayout conversationTop = ViewBindings.findChildViewById(rootView, id);
      if (conversationTop == null) {
        break missingId;
      }

      id = 2131362400;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = 2131362401;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = 2131362554;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = 2131362557;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = 2131362558;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131362666;
      // The message list and the pull-to-refresh layout come from the messages library, but they
      // are found and checked like the other views.
      MessageList messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = 2131362946;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = 2131363262;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363269;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363270;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = 2131363534;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131363580;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // chatPanel fills both the rootView and the chatPanel parameters, so getRoot and the
      // chatPanel field return the same instance.
      return new ActivityChatBinding(chatPanel, bfLayout, chatInput,
          chatPanel, conversationTop, ivLeft, ivRight, layoutLeft, layoutRight, layoutTop,
          messageList, pullToRefreshLayout, titleText, tvContent, tvMoney, tvName, txtStatus);
    }
    // getResourceName turns the id left by the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
