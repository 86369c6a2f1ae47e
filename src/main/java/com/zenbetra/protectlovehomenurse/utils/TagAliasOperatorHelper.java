/*
 * Sends push tag and alias requests through JPushInterface using one lazily created instance.
 * handleAction picks the JPush call from the bean's isAliasAction flag and action code, and passes
 * on the sequence number the caller gave it. cleanTags and queryAlias instead take the next number
 * from a shared counter. The on...Result methods only log what JPush reports back and change no
 * state.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.protectlovehomenurse.App;

import java.util.Set;

/**
 * 极光推送别名、标签操作处理类
 */
public class TagAliasOperatorHelper {

    /**
     * TagAliasBean.action 的取值
     */
    public static final int ACTION_SET = 2;
    /**
     * Only the alias branch handles ACTION_DELETE; a tag bean with this action falls to the
     * default case and sends nothing.
     */
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_GET = 4;

    /**
     * Created on the first getInstance call; the private constructor makes this the only instance.
     */
    private static TagAliasOperatorHelper instance;

    /**
     * cleanTags 和 queryAlias 没有调用方传入的序号，使用这里自增的序号
     */
    private int sequence;

    private TagAliasOperatorHelper() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create their own instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * 按 action 和 isAliasAction 调用对应的极光接口，结果由 TagAliasCallbackReceiver 带着同一个序号回调
     */
    public void handleAction(int sequence, TagAliasBean tagAliasBean) {
        // The context comes from App.getInstance, not from the caller, so this can run with no
        // activity at hand.
        Context context = App.getInstance();
        // A null tagAliasBean throws NullPointerException here, before any JPush call.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                default:
                    break;
            }
        } else {
            // Tags support only set and get; delete and unknown actions send nothing.
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_GET:
                    JPushInterface.getAllTags(context, sequence);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 清除所有标签
     */
    public void cleanTags() {
        // The prefix ++ increments before use, so the first call sends 1. cleanTags and queryAlias
        // share this counter, so calls from either method send 1, 2, 3 and so on in turn.
        JPushInterface.cleanTags(App.getInstance(), ++sequence);
    }

    /**
     * 查询别名
     */
    public void queryAlias() {
        JPushInterface.getAlias(App.getInstance(), ++sequence);
    }

    /**
     * Logs the sequence, error code and tags JPush returned; nothing is stored, so the result
     * shows up only in the log.
     */
    public void onTagAliasResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e("onTagAliasResult sequence=" + jPushMessage.getSequence()
                + ", errorCode=" + jPushMessage.getErrorCode() + ", tags=" + jPushMessage.getTags());
    }

    public void onAliasResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e("onAliasResult sequence=" + jPushMessage.getSequence()
                + ", errorCode=" + jPushMessage.getErrorCode() + ", alias=" + jPushMessage.getAlias());
    }

    public void onTagCheckResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e("onTagCheckResult sequence=" + jPushMessage.getSequence()
                + ", errorCode=" + jPushMessage.getErrorCode());
    }

    /**
     * Only the sequence and error code are logged; no number or other payload is read from the
     * message.
     */
    public void onMobileNumberResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e("onMobileNumberResult sequence=" + jPushMessage.getSequence()
                + ", errorCode=" + jPushMessage.getErrorCode());
    }

    /**
     * The caller fills this in: isAliasAction picks the alias or tag path, action is one of the
     * ACTION_ constants, and only alias or tags is read, depending on the path.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
