/*
 * Static front for JPush tag and alias operations, all routed to the TagAliasOperatorHelper
 * singleton. The handle methods pass each result callback's context and JPushMessage unchanged to
 * the matching helper method. The operation methods fill a new TagAliasBean with the action,
 * whether it targets an alias, and the tags or alias, then call handleAction with a fixed sequence
 * number. cleanTags and queryAlias skip the bean and call the helper directly.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import java.util.Set;

public final class JPushTagAlias {

    private JPushTagAlias(){}

    /**
     * Each operation passes its own number to handleAction, so repeated calls of one operation
     * reuse it: every setTags call sends 1001 and every setAlias call sends 2001.
     */
    private static int SEQ_SET_TAGS = 1001;
    private static int SEQ_SET_ALIAS = 2001;
    private static int SEQ_GET_TAGS = 3001;
    private static int SEQ_DELETE_ALIAS = 4001;

    /**
     * 处理所有的结果回调
     */
    public static void handleTagAliasResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagAliasResult(context, jPushMessage);
    }

    public static void handleAliasResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasResult(context, jPushMessage);
    }

    public static void handleTagCheckResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagCheckResult(context, jPushMessage);
    }

    public static void handleMobileNumberResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberResult(context, jPushMessage);
    }

    /**
     * 设置标签
     */
    public static void setTags(Set<String> tags) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.isAliasAction = false;
        // ACTION_SET is also used by setAlias. isAliasAction = false marks this as a tag operation.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        tagAliasBean.tags = tags;
        TagAliasOperatorHelper.getInstance().handleAction(SEQ_SET_TAGS, tagAliasBean);
    }

    /**
     * 设置别名
     */
    public static void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        tagAliasBean.alias = alias;
        TagAliasOperatorHelper.getInstance().handleAction(SEQ_SET_ALIAS, tagAliasBean);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        // No alias is filled in; ACTION_DELETE with isAliasAction = true is enough here.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        TagAliasOperatorHelper.getInstance().handleAction(SEQ_DELETE_ALIAS, tagAliasBean);
    }

    /**
     * 查询所有的标签
     */
    public static void queryTags () {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Only the action is set; isAliasAction, tags and alias keep whatever values a new
        // TagAliasBean starts with.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_GET;
        TagAliasOperatorHelper.getInstance().handleAction(SEQ_GET_TAGS, tagAliasBean);
    }

    /**
     * 清除所有的标签
     */
    public static void cleanTags() {
        TagAliasOperatorHelper.getInstance().cleanTags();
    }

    /**
     * 查询别名
     */
    public static void queryAlias(){
        TagAliasOperatorHelper.getInstance().queryAlias();
    }

}
