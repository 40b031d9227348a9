/*
 * Turns a forum reply typed as HTML into the bbcode text the server takes, and sends it either as
 * a comment or as a reply to another reply. Both submit methods drop &nbsp;, turn line breaks into
 * <br> and check the length. They then run protectUrls, which uses formatLinks, escapeUrlPrefix,
 * linkifyFrom and wrapLink to turn bare web addresses into bbcode-link anchors. toBbcodeImages
 * then replaces typed img tags with bbcode tags, while Jsoup-based helpers collect image infos and
 * mentioned user ids for the request. The outcome reaches ReplyCommentView through loading calls,
 * and the user sees it through toasts.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.ReplyCommentView;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ReplyCommentPresenter {

    public Context context;
    public ReplyCommentView view;

    public ReplyCommentPresenter(Context context, ReplyCommentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Counts only img tags whose trimmed data-type is exactly bbcode-img, so mentions and other
     * typed images do not count toward the image limit in submitReply, where ten such tags are
     * refused.
     */
    private int countImages(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements imageTags = document.getElementsByTag("img");
        List<String> imageUrls = new ArrayList<>();
        for (Element imageTag : imageTags) {
            String type = imageTag.attr("data-type").trim();
            if (type.equals("bbcode-img")){
                imageUrls.add(imageTag.attr("src"));
            }
        }
        return imageUrls.size();
    }

    /**
     * Builds a comma-terminated list of the data-user-id values of img tags typed bbcode-user and
     * skips empty ids. Mentions of users 12 and 34 give "12,34,". Duplicates are kept, and a reply
     * with no mentions gives an empty string.
     */
    private String getUserIds(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements imageTags = document.getElementsByTag("img");
        StringBuilder userIds = new StringBuilder();
        for (Element imageTag : imageTags) {
            String type = imageTag.attr("data-type").trim();
            if (type.equals("bbcode-user")){
                String userId = imageTag.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)){
                    userIds.append(userId).append(',');
                }
            }
        }
        return userIds.toString();
    }

    /**
     * Video tags carry their address in the class attribute, and data-type may carry a title after
     * _title_, so only the part before _title_ is compared. A tag with data-type
     * "bbcode-video_title_Demo" and class "v.mp4" adds "v.mp4", and the result is a JSON array
     * string such as ["v.mp4"].
     */
    private String getVideoClasses(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videoTags = document.getElementsByTag("video");
        List<String> videoInfos = new ArrayList<>();
        for (int i = 0; i < videoTags.size(); i++) {
            String type = videoTags.get(i).attr("data-type").trim();
            String[] typeT = type.split("_title_");
            if (typeT[0].equals("bbcode-video")){
                videoInfos.add(videoTags.get(i).attr("class"));
            }
        }
        return new JSONArray(videoInfos).toString();
    }

    /**
     * Unlike the other video helpers, this one does not filter on data-type. Every video tag adds
     * its trimmed poster, or an empty string when the attribute is missing, so the array length
     * equals the number of video tags.
     */
    private String getVideoPosters(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videoTags = document.getElementsByTag("video");
        List<String> videoInfos = new ArrayList<>();
        for (int i = 0; i < videoTags.size(); i++) {
            videoInfos.add(videoTags.get(i).attr("poster").trim());
        }
        return new JSONArray(videoInfos).toString();
    }

    /**
     * Counts video tags whose data-type, before any _title_ part, is bbcode-video; the collected
     * src values only feed the size.
     */
    private int countVideos(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videoTags = document.getElementsByTag("video");
        List<String> videoUrls = new ArrayList<>();
        for (Element videoTag : videoTags) {
            String type = videoTag.attr("data-type").trim();
            String[] typeT = type.split("_title_");
            if (typeT[0].equals("bbcode-video")){
                videoUrls.add(videoTag.attr("src"));
            }
        }
        return videoUrls.size();
    }

    /**
     * Takes the text after _title_ in data-type, so "bbcode-video_title_Demo" yields "Demo". The
     * part before _title_ is not checked, and tags without a title add nothing, so this array can
     * be shorter than the one from getVideoClasses.
     */
    private String getVideoTitles(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videoTags = document.getElementsByTag("video");
        List<String> videoTitles = new ArrayList<>();
        for (Element videoTag : videoTags) {
            String type = videoTag.attr("data-type").trim();
            String[] typeT = type.split("_title_");
            if (typeT.length>1 && !TextUtils.isEmpty(typeT[1])){
                videoTitles.add(typeT[1]);
            }
        }
        return new JSONArray(videoTitles).toString();
    }

    private String protectUrls(String content) {

        content = formatLinks(content);

        if (content.contains("http://")){
            // Wrapped links are renamed to syvimex_http for now, so escapeUrlPrefix counts and wraps
            // only bare addresses; the second chain restores them.
            content = content.replaceAll("<a class=\"http://", "<a class=\"syvimex_http")
                    .replaceAll("zk]http://", "zk]syvimex_http")
                    .replaceAll("\">http://", "\">bamen_http");

            content = escapeUrlPrefix(content,"http://")
                    .replaceAll("<a class=\"syvimex_http", "<a class=\"http://")
                    .replaceAll("zk]syvimex_http", "zk]http://")
                    .replaceAll("\">bamen_http", "\">http://");
        }

        if (content.contains("https://")){
            content = content.replaceAll("<a class=\"https://", "<a class=\"syvimex_https")
                    .replaceAll("zk]https://", "zk]syvimex_https")
                    .replaceAll("\">https://", "\">bamen_https");
            content = escapeUrlPrefix(content,"https://")
                    .replaceAll("<a class=\"syvimex_https", "<a class=\"https://")
                    .replaceAll("zk]syvimex_https", "zk]https://")
                    .replaceAll("\">bamen_https", "\">https://");
        }

        if (content.contains("www.")){
            int index = content.indexOf("www.");
            if (index != 0 && index >7 ){
                String url = content.substring(index-7,index);
                if (!url.equals("http://") && !url.equals("ttps://")){
                    content = content.replaceAll("<a class=\"www.", "<a class=\"syvimex_www")
                            .replaceAll("zk]www.", "zk]syvimex_www")
                            .replaceAll("\">www.", "\">bamen_www");
                    content = escapeUrlPrefix(content,"www.")
                            .replaceAll("<a class=\"syvimex_www", "<a class=\"www.")
                            .replaceAll("zk]syvimex_www", "zk]www.")
                            .replaceAll("\">bamen_www", "\">www.");
                }
            }
        }

        return content;
    }

    /**
     * Each typed img with a non-empty id or src gets its bbcode text inserted before it and loses
     * all its attributes, so Jsoup writes it as a bare <img> that the final replaceAll deletes.
     * For example, <img data-type="bbcode-post" data-post-id="7"> becomes [post]7[/post], while an
     * img with another type or an empty value keeps its attributes and stays as HTML.
     */
    private String toBbcodeImages(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements imageTags = document.getElementsByTag("img");
        for (Element imageTag : imageTags) {
            String type = imageTag.attr("data-type").trim();
            if (type.equals("bbcode-app")){
                String appId = imageTag.attr("data-app-id");
                if (!TextUtils.isEmpty(appId)){
                    imageTag.before("[bmapp]"+appId+"[/bmapp]");
                    imageTag.clearAttributes();
                }
            } else if (type.equals("bbcode-img")){
                String url = imageTag.attr("src");
                if (!TextUtils.isEmpty(url)){
                    imageTag.before("[img]"+url+"[/img]");
                    imageTag.clearAttributes();
                }
            }else if (type.equals("bbcode-post")){
                String forumTopicId = imageTag.attr("data-post-id");
                if (!TextUtils.isEmpty(forumTopicId)){
                    imageTag.before("[post]"+forumTopicId+"[/post]");
                    imageTag.clearAttributes();
                }
            }else if (type.equals("bbcode-user")){
                String forumUserId = imageTag.attr("data-user-id");
                if (!TextUtils.isEmpty(forumUserId)){
                    imageTag.before("[call]"+forumUserId+"[/call]");
                    imageTag.clearAttributes();
                }
            }
        }
        // Jsoup.parse wraps the fragment in html and body elements, so the body's inner HTML is
        // the edited fragment without those wrappers.
        Elements bodyE = document.getElementsByTag("body");
        String html = bodyE.get(0).html();
        return html.replaceAll("<img>","");
    }

    /**
     * Works like toBbcodeImages but for video tags, taking the address from class rather than src.
     * <video class="v.mp4" data-type="bbcode-video"> becomes [video]v.mp4[/video] followed by an
     * empty <video></video> pair, which the replaceAll calls then remove.
     */
    private String toBbcodeVideos(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videoTags = document.getElementsByTag("video");
        for (Element videoTag : videoTags) {
            String type = videoTag.attr("data-type").trim();
            String[] typeT = type.split("_title_");
            if (typeT[0].equals("bbcode-video")){
                String url = videoTag.attr("class");
                if (!TextUtils.isEmpty(url)){
                    videoTag.before("[video]"+url+"[/video]");
                    videoTag.clearAttributes();
                }

            }
        }
        Elements bodyE = document.getElementsByTag("body");
        // Removing every "amp;" turns &amp; escapes written by Jsoup back into &, and also changes
        // any other text that contains "amp;".
        return bodyE.get(0).html().replace("amp;","")
                .replaceAll("<video>","")
                .replaceAll("</video>","");
    }

    /**
     * 从 startIndex 处查找以 prefix 开头的链接，读到汉字、空格、&lt;br&gt;、&amp;nbsp;、syvimex_a_url 或内容末尾为止，
     * 再交给 wrapLink 包装成链接.
     *
     * @return 链接已包装的 content.
     */
    private String linkifyFrom(String content, String prefix, int startIndex, String flags) {

        if (content.contains(prefix)) {
            // The search starts at startIndex, which escapeUrlPrefix sets to the last </a>, so
            // addresses that sit before the anchors made earlier are not read again.
            int index = content.indexOf(prefix, startIndex);
            String end = "";
            // A match that directly follows the syvimex_a_url marker is already linked and is left
            // unchanged.
            if (index - 11 > 0) {
                end = content.substring(index - 11, index);
                if (end.equals("syvimex_a_url")) {
                    return content;
                }
            }

            int i = index + prefix.length();
            StringBuffer mStringBuffer = new StringBuffer(prefix);
            while (i < content.length()) {
                char s = content.charAt(i);
                String regex = "[\u4e00-\u9fa5]";
                Pattern pattern = Pattern.compile(regex);
                Matcher ma = pattern.matcher(String.valueOf(s));
                if (ma.matches()) {
                    content = wrapLink(content, mStringBuffer.toString(), flags);
                    return content;
                }
                mStringBuffer = mStringBuffer.append(s);
                String tail = "";
                String nextChar = "";
                if (content.length() > i + 1) {
                    nextChar = String.valueOf(content.charAt(i + 1));
                }
                // tail holds the next 11 characters and exists only when at least 11 remain, so
                // the &nbsp; stop below is seen only then.
                if (content.length() >= i + 12) {
                    tail = content.substring(i + 1, i + 12);
                }

                String href = "";
                if (!TextUtils.isEmpty(tail)) {
                    href = tail.substring(0, 6);
                }
                String nbsp = "";
                if (content.length() >= i + 5) {
                    nbsp = String.valueOf(content.substring(i + 1, i + 5));
                }
                // The current character is included, and the address ends at the end of content or
                // before syvimex_a_url, a space, <br> or &nbsp;.
                if (i == content.length() - 1 || tail.equals("syvimex_a_url") || nextChar.equals(" ") || nbsp.equals("<br>") || href.equals("&nbsp;")) {
                    content = wrapLink(content, mStringBuffer.toString(), flags);
                    return content;
                }
                i++;
            }
        }

        return content;
    }

    /**
     * Pairs the src of each bbcode-img with its wh attribute as "src?wh" and returns the pairs as
     * a JSON array string; src "a.png" with no wh gives ["a.png?"]. This is the img argument that
     * submitReply sends with the comment.
     */
    private String getImageInfos(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements imageTags = document.getElementsByTag("img");
        List<String> imageInfos = new ArrayList<>();
        for (Element imageTag : imageTags) {
            String type = imageTag.attr("data-type").trim();
            if (type.equals("bbcode-img")){
                String url = imageTag.attr("src");
                String wh = imageTag.attr("wh");
                imageInfos.add(url+"?"+wh);
            }
        }

        return new JSONArray(imageInfos).toString();
    }

    /**
     * Leaves an address unchanged when it ends in a quoted image extension (.png", .jpg", .gif" or
     * .jpeg"), as happens when it was read up to the closing quote of an attribute value. Any
     * other address, including one shorter than five characters whose suffix stays empty, has
     * every occurrence of flags plus the address replaced by a <br> and a bbcode-link anchor, so
     * the separator in flags is consumed.
     */
    private String wrapLink(String content, String skipString, String flags) {
        String suffix="";
        if (skipString.length() >= 5){
            suffix = skipString.substring(skipString.length()-5,skipString.length());
        }
        if (skipString.endsWith(".jpeg\"")){
            suffix = ".jpeg\"";
        }

        switch (suffix){
            case ".png\"":
            case ".jpg\"":
            case ".jpeg\"":
            case ".gif\"":{
                break;
            }
            default:{
                String targetString = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/[zk]" + skipString + "[zk]\" floor=\"1\"data-type=\"bbcode-aurl_title_mypost\">" + skipString + "</a>";
                content = content.replace(flags + skipString, targetString);
                break;
            }
        }

        return content;
    }

    // 把最后一个 </a> 之后以 prefix 开头的文本逐个包装成链接，已包装的链接临时换成 syvimex_ 前缀
    private String escapeUrlPrefix(String content, String prefix) {
        String withoutPrefix = content.replaceAll(prefix, "");

        int offset = content.length() - withoutPrefix.length();
        int count = 0;
        if (offset != 0 && prefix.equals("http://")) {
            count = offset / 7;
        } else if (offset != 0 && prefix.equals("https://")) {
            count = offset / 8;
        } else if (offset != 0 && prefix.equals("www.")) {
            count = offset / 4;
        }
        for (int i = 0; i < count; i++) {
            // Each pass starts at the last </a>, or at 0 when there is none. A wrap adds a new
            // </a>, so the next pass only looks past the anchor it just made, and the loop returns
            // early once no prefix is found from there.
            int end_A = content.lastIndexOf("</a>");
            if (end_A < 0) {
                end_A = 0;
            }
            int indexNum = content.indexOf(prefix, end_A);
            if (indexNum == -1) {
                return content;
            }
            // prevStr, prevStr2 and prevStr1 hold the 1, 4 and 6 characters before the match, or
            // fewer (even none) near the start, so they can be tested for a space, <br> or &nbsp;
            // separator.
            String prevStr;
            if (indexNum > 0) {
                prevStr = content.substring(indexNum - 1, indexNum);
            } else {
                prevStr = content.substring(0, indexNum);
            }
            String prevStr1;
            if (indexNum > 6) {
                prevStr1 = content.substring(indexNum - 6, indexNum);
            } else {
                prevStr1 = content.substring(0, indexNum);
            }
            String prevStr2;
            if (indexNum > 4) {
                prevStr2 = content.substring(indexNum - 4, indexNum);
            } else {
                prevStr2 = content.substring(0, indexNum);
            }
            String sFlag = "";
            // Apart from the first pass, an address is wrapped only after a space, <br> or &nbsp;;
            // that separator becomes the flags so it is replaced too.
            if (i == 0 || prevStr.equals(" ") || prevStr2.equals("<br>") || prevStr1.equals("&nbsp;")) {
                if (prevStr.equals(" ")) {
                    sFlag = prevStr;
                } else if (prevStr1.equals("&nbsp;")) {
                    sFlag = prevStr1;
                } else if (prevStr2.equals("<br>")) {
                    sFlag = prevStr2;
                }
                content = linkifyFrom(content, prefix, end_A, sFlag);
                // Renaming the new anchor to the syvimex_ form stops the next pass from matching it
                // again; protectUrls restores the prefix.
                switch (prefix) {
                    case "http://":
                        content = content.replaceAll("<a class=\"http://", "<a class=\"syvimex_http")
                                .replaceAll("zk]http://", "zk]syvimex_http")
                                .replaceAll("\">http://", "\">bamen_http");
                        break;
                    case "https://":
                        content = content.replaceAll("<a class=\"https://", "<a class=\"syvimex_https")
                                .replaceAll("zk]https://", "zk]syvimex_https")
                                .replaceAll("\">https://", "\">bamen_https");
                        break;
                    case "www.":
                        content = content.replaceAll("<a class=\"www.", "<a class=\"syvimex_www")
                                .replaceAll("zk]www.", "zk]syvimex_www")
                                .replaceAll("\">www.", "\">bamen_www");
                        break;
                }
            }
        }

        return content;
    }


    public String formatLinks(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements linkTags = document.getElementsByTag("a");

        for (Element linkTag : linkTags) {
            String type = linkTag.text();
            linkTag.attr("class", type);
            linkTag.attr("href", "bm:/bbcode-link/[zk]" + type + "[zk]");
        }

        Elements bodyE = document.getElementsByTag("body");
        String html = bodyE.get(0).html();
        return html;
    }

    /**
     * Sends a top-level comment after checks that run in this order: empty content or replyID,
     * empty text after cleaning, fewer than four characters, and more than nine images. Each
     * failed check shows a toast and sends nothing.
     */
    public void submitReply(String topicID,String replyID, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(replyID)) {
            BMToast.show(context, "回帖内容不能为空!");
            return;
        }

        // &nbsp; is dropped before the empty and length checks, so a reply made only of
        // non-breaking spaces is rejected.
        String parse = content
                .replaceAll("&nbsp;", "")
                .replaceAll("\r\n", "<br>")
                .replaceAll("\n", "<br>");

        if (TextUtils.isEmpty(parse.trim())) {
            BMToast.show(context, "回帖内容不能为空!");
            return;
        }

        // The length is taken from the cleaned string, where each <br> adds four characters.
        // "a\nb" becomes "a<br>b" with length 6 and passes, while "abc" fails.
        if (parse.length() < 4) {
            BMToast.show(context, "回帖内容不能小于4个!");
            return;
        }

        parse = protectUrls(parse);

        // Image infos and user ids are read from the HTML in parse, which still has the img
        // attributes that the bbcode string no longer carries.
        String img = getImageInfos(parse);
        String userIds = getUserIds(parse);
        String bbImg = toBbcodeImages(StringUtils.convertFontToSpan(parse.replace("<br>", "\r\n")).replace("\r\n", "<br>"));
        if (countImages(parse) > 9) {
            BMToast.show(context,"当前评论最多只能上传9张图片，请删除多余图片!");
            return;
        }

        // formatText runs only when no address prefix is left in the text. &nbsp; is turned into
        // spaces before it, and afterwards every space, including any inside remaining tags, is
        // turned back into &nbsp;.
        if (!bbImg.contains("http://") && !bbImg.contains("https://") && !bbImg.contains("www.")) {
            bbImg = StringUtils.formatText(bbImg.replaceAll("&nbsp;", " ")).replaceAll(" ", "&nbsp;");
        }

        // Drops the <br> right before an opening [bmapp] or [post] and right after its closing
        // tag, so "x<br>[post]7[/post]<br>y" becomes "x[post]7[/post]y".
        String bbcodeContent = bbImg.replaceAll("<br>\\[bmapp\\]", "[bmapp]")
                .replaceAll("\\[/bmapp\\]<br>", "[/bmapp]")
                .replaceAll("<br>\\[post\\]", "[post]")
                .replaceAll("\\[/post\\]<br>", "[/post]");

        view.showLoading("");
        // A response with state 1 shows its msg and then calls the view's showReplyFailed, while
        // any other state only shows msg. A null response or a failure shows a fixed failure
        // toast, and every branch hides loading.
        SyvimexForumService.addComment(topicID,replyID, bbcodeContent, img, userIds,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo content) {
                if (content != null) {
                    if (content.state == 1) {
                        view.hideLoading();
                        BMToast.show(context, content.msg);
                        view.showReplyFailed();
                    } else {
                        view.hideLoading();
                        BMToast.show(context, content.msg);
                    }
                } else {
                    view.hideLoading();
                    BMToast.show(context, "回帖失败");
                }
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                BMToast.show(context, "回帖失败");
            }

        });



    }

    /**
     * Sends a reply aimed at another reply and user, with the same cleaning and conversion as
     * submitReply. Only content is checked for emptiness, there is no image limit, no image infos
     * are sent, and user ids are read before protectUrls.
     */
    public void submitReplyTo(String topicID,String replyID, String content,String toReplyID, String toForumUserID) {
        String parse;

        if (TextUtils.isEmpty(content)) {
            BMToast.show(context, "写点内容再发送吧~");
            return;
        }

        parse = content
                .replaceAll("&nbsp;", "")
                .replaceAll("\r\n", "<br>")
                .replaceAll("\n", "<br>");

        String userIds = getUserIds(parse);
        if (TextUtils.isEmpty(parse.trim())) {
            BMToast.show(context, "回帖内容不能为空!");
            return;
        }

        if (parse.length() < 4) {
            BMToast.show(context, "回帖内容不能小于4个!");
            return;
        }

        parse = protectUrls(parse);

        String bbImg = toBbcodeImages(StringUtils.convertFontToSpan(parse.replace("<br>", "\r\n")).replace("\r\n", "<br>"));

        if (!bbImg.contains("http://") && !bbImg.contains("https://") && !bbImg.contains("www.")) {
            bbImg = StringUtils.formatText(bbImg.replaceAll("&nbsp;", " ")).replaceAll(" ", "&nbsp;");
        }

        String bbcodeContent = bbImg.replaceAll("<br>\\[bmapp\\]", "[bmapp]")
                .replaceAll("\\[/bmapp\\]<br>", "[/bmapp]")
                .replaceAll("<br>\\[post\\]", "[post]")
                .replaceAll("\\[/post\\]<br>", "[/post]");



        view.showLoading("");
        // State 1 shows msg and calls hideReplyLoading, and any other state only shows msg.
        // hideLoading runs after every response, null included, and on failure.
        SyvimexForumService.addReplyComment(topicID,replyID, bbcodeContent, toReplyID, toForumUserID,userIds,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null) {
                    if (msgInfo.state == 1) {
                        BMToast.show(context, msgInfo.msg);
                        view.hideReplyLoading();
                    } else {
                        BMToast.show(context, msgInfo.msg);
                    }
                } else {
                    BMToast.show(context, "发送失败,请重试");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                BMToast.show(context, "发送失败,请重试");
                view.hideLoading();
            }

        });

    }



}
