/*
 * Turns the editor's HTML for a new post or reply into the forum's bracket-tag markup, sends it
 * through the forum service, and reports progress and results to a MsgView and to toasts; it also
 * loads pages of the user's topics and the GIF check info. For a post, publishPost validates the
 * input and then runs protectUrls, which chains normalizeAnchors, protectPrefix, linkifyFrom and
 * linkifyNonImage so that bare links become anchors. The extract and count helpers then re-parse
 * that same protected text with Jsoup to collect image info, @-user ids, video classes, posters
 * and titles, and the image and video counts. Next convertBbcodeTags and convertVideoTags replace
 * the tagged img and video elements with bracket tags, and line breaks and spaces are normalized
 * before the request. publishReply follows a shorter path with no video handling. The public
 * msgView and context fields are shared by every callback.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.ui.view.MsgView;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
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

/**
 * 发布帖子
 */

public class PostInfoPresenter {

    /**
     * Receives loading, result and error calls; loadTopicList sends no request at all while this
     * is null.
     */
    public MsgView msgView;
    /**
     * Used for the app version name, for every toast and as an argument to each service call.
     */
    public Context context;

    public PostInfoPresenter(Context context, MsgView msgView) {
        this.context = context;
        this.msgView = msgView;
    }

    /**
     * 加载所有话题
     */
    public void loadTopicList(final int pageIndex, int pageSize) {
        // Nothing is requested, and no loading indicator is shown, when no view is attached.
        if (msgView != null) {
            msgView.showLoading("");
            // The version name is sent with its dots removed, e.g. "3.2.1" becomes "321";
            // pageIndex and pageSize pass through unchanged.
            SyvimexForumService.loadUserPosts(pageIndex, pageSize, AppChannelUtils.getVersionName(context).replace(".", ""), context, new RequestCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo topicListInfo) {
                    // Checked again because the callback runs later and the public field may have
                    // been cleared meanwhile.
                    if (msgView != null) {
                        msgView.hideLoading();
                        // A page counts as loaded only with a non-null result whose state is the
                        // string "1" and whose data is present; anything else is treated as empty.
                        if (topicListInfo != null && topicListInfo.state.equals("1") && topicListInfo.data != null) {
                            msgView.showMsgTopics(topicListInfo);
                        } else {
                            // Page 0 is the first page, so an empty result there means the user
                            // has no posts; on later pages it means the list has ended.
                            if (pageIndex == 0) {
                                msgView.showMsgError("帖子数目为空");
                            } else {
                                msgView.showMsgError("没有更多啦");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed request shows the same empty or end-of-list message as an empty
                    // result; the error text itself is not shown.
                    if (msgView != null) {
                        if (pageIndex == 0) {
                            msgView.showMsgError("帖子数目为空");
                        } else {
                            msgView.showMsgError("没有更多啦");
                        }
                        msgView.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 加载gif的认证信息
     */
    public void loadGifInfo() {
        // The result is passed to the view as received, with no filtering on its content.
        msgView.showLoading("");
        SyvimexForumService.checkGifSize(new RequestCallback<CheckGifInfo>() {
            @Override
            public void onSuccess(CheckGifInfo checkGifInfo) {
                msgView.showGifCheck(checkGifInfo);
                msgView.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // Unlike loadTopicList, the service's error text is shown directly.
                msgView.showError(error);
                msgView.hideLoading();

            }
        });
    }

    /**
     * 收集图片地址及其wh尺寸信息
     */
    private String extractImageInfo(String content) {
        // Returns a JSON array string with one "src?wh" entry per img whose trimmed data-type is
        // exactly "bbcode-img"; e.g. src "a.png" and wh "100x200" give ["a.png?100x200"], and a
        // document with no such img gives "[]".
        Document doc = Jsoup.parse(content);
        // Pretty printing is turned off so that serialized HTML keeps the body's original spacing
        // and line breaks; it matters in the methods that return doc HTML.
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");
        List<String> linkList = new ArrayList<>();
        for (Element element : elements) {
            String type = element.attr("data-type").trim();
            if (type.equals("bbcode-img")) {
                String url = element.attr("src") + "?" + element.attr("wh");
                linkList.add(url);
            }
        }
        JSONArray arrImage = new JSONArray(linkList);
        return arrImage.toString();
    }

    /**
     * 统计图片数量
     */
    private int countImages(String content) {
        // Uses the same filter as extractImageInfo, so the count equals the number of entries that
        // method sends; the list is built only for its size.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");
        List<String> linkList = new ArrayList<>();
        for (Element element : elements) {
            String type = element.attr("data-type").trim();
            if (type.equals("bbcode-img")) {
                String url = element.attr("src");
                linkList.add(url);
            }
        }
        return linkList.size();
    }

    /**
     * 收集视频类名
     */
    private String extractVideoClasses(String content) {
        // A video's data-type may carry a title after "_title_", so only the part before it is
        // compared; e.g. "bbcode-video_title_Trip" splits into "bbcode-video" and "Trip". An empty
        // data-type still yields one element, so index 0 always exists.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("video");
        List<String> linkList = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            String type = element.attr("data-type").trim();
            String[] arrType = type.split("_title_");
            if (arrType[0].equals("bbcode-video")) {
                // The class attribute is collected here; convertVideoTags turns the same class
                // value into the [video] tag.
                linkList.add(element.attr("class"));
            }
        }
        JSONArray arrClass = new JSONArray(linkList);
        return arrClass.toString();
    }

    /**
     * 收集视频cover
     */
    private String extractVideoPosters(String content) {
        // Collects the trimmed poster of every video element whatever its data-type; a video with
        // no poster adds an empty string.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("video");
        List<String> linkList = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            linkList.add(element.attr("poster").trim());
        }
        JSONArray jsonArray = new JSONArray(linkList);
        return jsonArray.toString();
    }

    /**
     * 统计视频数量
     */
    private int countVideos(String content) {
        // Uses the same data-type filter as extractVideoClasses, so the count equals the number of
        // class entries collected there.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("video");
        List<String> linkList = new ArrayList<>();
        for (Element element : elements) {
            String type = element.attr("data-type").trim();
            String[] arrType = type.split("_title_");
            if (arrType[0].equals("bbcode-video")) {
                String url = element.attr("src");
                linkList.add(url);
            }
        }
        return linkList.size();
    }

    /**
     * 收集视频title
     */
    private String extractVideoTitles(String text) {
        // Collects the text after "_title_" in each video's data-type, e.g.
        // "bbcode-video_title_Trip" gives "Trip".
        Document doc = Jsoup.parse(text);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("video");
        List<String> linkList = new ArrayList<>();
        for (Element element : elements) {
            String type = element.attr("data-type").trim();
            String[] arrType = type.split("_title_");
            // Videos with no title, or an empty one, are skipped, so this array can be shorter
            // than the class array.
            if (arrType.length > 1 && !TextUtils.isEmpty(arrType[1])) {
                linkList.add(arrType[1]);
            }
        }
        JSONArray arrTitle = new JSONArray(linkList);
        return arrTitle.toString();
    }

    /**
     * 收集被@用户的id
     */
    private String extractUserIds(String content) {
        // Joins each non-empty data-user-id of img elements typed "bbcode-user", with a comma
        // after every id; ids 12 and 34 give "12,34,", and no users give "".
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");
        StringBuilder sb = new StringBuilder();
        for (Element element : elements) {
            String type = element.attr("data-type").trim();
            if (type.equals("bbcode-user")) {
                String url = element.attr("data-user-id");
                if (!TextUtils.isEmpty(url)) {
                    sb.append(url);
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 将url型的url包装一下
     */
    private String protectUrls(String text) {
        // Existing anchors are normalized so their class, href marker and visible text all begin
        // with the link. The matching prefix in those three places is then swapped for a syvimex_
        // placeholder, so protectPrefix only finds bare links. The placeholders are turned back
        // afterwards.
        String newTxt = normalizeAnchors(text);
        if (newTxt.contains("http://")) {
            newTxt = newTxt.replaceAll("<a class=\"http://", "<a class=\"syvimex_http")
                    .replaceAll("zk]http://","zk]syvimex_http").replaceAll("\">http://","\">bamen_http");
            newTxt = protectPrefix(newTxt, "http://");
            newTxt = newTxt.replaceAll("<a class=\"syvimex_http","<a class=\"http://")
                    .replaceAll("zk]syvimex_http","zk]http://").replaceAll("\">bamen_http","\">http://");
        }
        if (newTxt.contains("https://")) {
            newTxt = newTxt.replaceAll("<a class=\"https://", "<a class=\"syvimex_https")
                    .replaceAll("zk]https://","zk]syvimex_https").replaceAll("\">https://","\">bamen_https");
            newTxt = protectPrefix(newTxt, "https://");
            newTxt = newTxt.replaceAll("<a class=\"syvimex_https","<a class=\"https://")
                    .replaceAll("zk]syvimex_https","zk]https://").replaceAll("\">bamen_https","\">https://");
        }
        if (newTxt.contains("www.")) {
            int startIndex = newTxt.indexOf("www.");
            if (startIndex != 0 && startIndex > 7) {
                String headStr = newTxt.substring(startIndex - 7, startIndex);
                if (!headStr.equals("http://") && !headStr.equals("ttps://")) {
                    newTxt = newTxt.replaceAll("<a class=\"www.", "<a class=\"syvimex_www")
                            .replaceAll("zk]www.","zk]syvimex_www").replaceAll("\">www.","\">bamen_www");
                    newTxt = protectPrefix(newTxt,"www.");
                    newTxt = newTxt.replaceAll("<a class=\"syvimex_www","<a class=\"www.")
                            .replaceAll("zk]syvimex_www","zk]www.").replaceAll("\">bamen_www","\">www.");
                }
            }
        }
        return newTxt;
    }

    /**
     * 把文本中以该前缀开头的裸链接逐个转换成链接标签
     */
    private String protectPrefix(String text, String Prefix) {
        // Converts bare links one per loop pass, at most as many times as the prefix occurs in the
        // text.
        int postNum = 0;
        int startIndex = 0;
        String newText = text;
        String head = "";
        String endText = text.replaceAll(Prefix, "");
        int subLength = text.length() - endText.length();
        if (subLength != 0 && Prefix.equals("http://")) {
            postNum = (subLength) / 7;
        } else if (subLength != 0 && Prefix.equals("https://")) {
            postNum = (subLength) / 8;
        } else if (subLength != 0 && Prefix.equals("www.")) {
            postNum = (subLength) / 4;
        }
        for (int i = 0; i < postNum; i++) {
            // Each pass starts searching at the last "</a>", or at 0 when there is none, so the
            // link converted in an earlier pass lies before the search point.
            int itemStartIndex = newText.lastIndexOf("</a>");
            if (itemStartIndex < 0) {
                itemStartIndex = 0;
            }
            startIndex = newText.indexOf(Prefix, itemStartIndex);
            // When no further occurrence exists after that point, the text built so far is
            // returned early.
            if (startIndex != -1) {
                // head is the single character before the prefix, or "" when the prefix starts the
                // text.
                head = newText.substring(startIndex > 0 ? startIndex - 1 : 0, startIndex);
            } else {
                return newText;
            }
            // head6 and head4 hold up to six and four preceding characters; near the start of the
            // text they are shorter and cannot match.
            String head6 = newText.substring(startIndex > 6 ? startIndex - 6 : 0, startIndex);
            String head4 = newText.substring(startIndex > 4 ? startIndex - 4 : 0, startIndex);
            // The first link is always converted. Later ones are converted only when preceded by a
            // space, "<br>" or "&nbsp;".
            if (i == 0 || head.equals(" ") || head4.equals("<br>") || head6.equals("&nbsp;")) {
                // A leading "&nbsp;" or "<br>" becomes part of the replaced text, so it is
                // absorbed into the new anchor, which starts with its own "<br>". A lone space is
                // kept as the head for the same reason.
                if (!head.equals(" ")) {
                    if (head6.equals("&nbsp;")) {
                        head = head6;
                    } else if (head4.equals("<br>")) {
                        head = head4;
                    } else {
                        head = "";
                    }
                }
                // The same itemStartIndex is passed on, so linkifyFrom finds the occurrence
                // checked here.
                newText = linkifyFrom(newText, Prefix, itemStartIndex, head);
                // The new anchor repeats the link after "[zk]" in its href and after "\">" in its
                // text; masking both prevents the next pass from counting or finding this link
                // again.
                switch (Prefix){
                    case "http://":
                        newText = newText.replaceAll("<a class=\"http://","<a class=\"syvimex_http")
                                .replaceAll("zk]http://","zk]syvimex_http").replaceAll("\">http://","\">bamen_http");
                        break;
                    case "https://":
                        newText = newText.replaceAll("<a class=\"https://","<a class=\"syvimex_https")
                                .replaceAll("zk]https://","zk]syvimex_https").replaceAll("\">https://","\">bamen_https");
                        break;
                    case "www.":
                        newText = newText.replaceAll("<a class=\"www.","<a class=\"syvimex_www")
                                .replaceAll("zk]www.","zk]syvimex_www").replaceAll("\">www.","\">bamen_www");
                        break;
                }
            }
        }
        return newText;
    }

    /**
     * 从指定位置找到前缀，向后读取到汉字、空格、<br>、&nbsp;或文本末尾为止，作为链接文字处理
     */
    private String linkifyFrom(String text, String Prefix, int startIndex, String head) {
        String subText = text;
        String urlText = "";
        String nextLetter = "";
        String nextBrText = "";
        String nextNbspText = "";
        char currentTxt;
        int nextIndex = 0;
        if (subText.contains(Prefix)) {
            // The search begins at the caller's start index, not at the start of the text.
            int index = subText.indexOf(Prefix, startIndex);
            // A prefix directly preceded by "syvimex_a_url" is left as it is.
            String vaForUrl = index - 11 > 0 ? subText.substring(index - 11, index) : "";
            if (vaForUrl.equals("syvimex_a_url")) {
                return subText;
            } else {
                // Reading begins just after the prefix, and the link text starts with the prefix
                // itself.
                nextIndex = index + Prefix.length();
                StringBuffer addText = new StringBuffer(Prefix);
                // The link grows one character at a time. It stops before a CJK ideograph (U+4E00
                // to U+9FA5), or before a space, "<br>", "&nbsp;", "syvimex_a_url" or the end of the
                // text. A prefix that ends the text yields no link.
                while (nextIndex < subText.length()) {
                    currentTxt = subText.charAt(nextIndex);
                    String regex = "[\u4E00-\u9FA5]";
                    Pattern pa = Pattern.compile(regex);
                    Matcher matcher = pa.matcher(String.valueOf(currentTxt));
                    boolean result = matcher.matches();
                    if (result == true) {
                        subText = linkifyNonImage(subText, addText.toString(), head);
                        return subText;
                    } else {
                        // Every other character, including quotes and tag brackets, joins the
                        // link.
                        addText = addText.append(currentTxt);
                        nextIndex = nextIndex + 1;
                    }
                    if ((subText.length() >= nextIndex + 11)) {
                        urlText = subText.substring(nextIndex, nextIndex + 11);
                    } else {
                        urlText = "";
                    }
                    // nextLetter is the character after the one just appended, or "" at the end of
                    // the text.
                    if (subText.length() > nextIndex) {
                        nextLetter = String.valueOf(subText.charAt(nextIndex));
                    } else {
                        nextLetter = "";
                    }
                    // "&nbsp;" is recognized only when at least 11 characters remain after the
                    // current position, because it is taken from urlText.
                    if (!TextUtils.isEmpty(urlText)) {
                        nextNbspText = urlText.substring(0, 6);
                    } else {
                        nextNbspText = "";
                    }
                    if (subText.length() >= nextIndex + 4) {
                        nextBrText = String.valueOf(subText.substring(nextIndex, nextIndex + 4));
                    } else {
                        nextBrText = "";
                    }
                    if (nextIndex == subText.length() || urlText.equals("syvimex_a_url") || nextLetter.equals(" ") ||
                            nextBrText.equals("<br>") || nextNbspText.equals("&nbsp;")) {
                        subText = linkifyNonImage(subText, addText.toString(), head);
                        return subText;
                    }
                }
            }
        }
        // Reached when the prefix is absent; the text is returned unchanged.
        return subText;
    }

    /**
     * 非图片地址替换成链接标签
     */
    private String linkifyNonImage(String text, String linkText, String head) {
        String tail = "";
        String finalText = "";
        // tail holds the last five characters, or ".jpeg\"" when the link ends with it; links
        // shorter than five characters keep "" and are converted.
        if (linkText.length() >= 5) {
            tail = linkText.endsWith(".jpeg\"") ? ".jpeg\"" : linkText.substring(linkText.length() - 5, linkText.length());
        }
        switch (tail) {
            case ".jpg\"":
            case ".png\"":
            case ".jpeg\"":
            case ".gif\"":
                break;
            default:
                // The anchor starts with "<br>"; the link is placed between "[zk]" markers in a
                // "bm:/bbcode-link/" href and is repeated as the anchor's visible text.
                finalText = "<br>" + "<a class=\"syvimex\" " + "href=\"" + "bm:/" + "bbcode-link/" + "[zk]" + linkText + "[zk]" + "\"" + " floor=\"1\"" + "data-type=\"bbcode-aurl_title_mypost\">" + linkText + "</a>";
                // head is replaced together with the link, so a preceding space, "<br>" or
                // "&nbsp;" is absorbed; replace swaps every occurrence of head plus link, not only
                // the one found.
                text = text.replace(head + linkText, finalText);
                break;

        }
        return text;
    }

    /**
     * 将url转换成带链接
     */
    public String normalizeAnchors(String body) {
        Document doc = Jsoup.parse(body);
        doc.outputSettings().prettyPrint(false);
        Elements links = doc.getElementsByTag("a");
        for (Element link : links) {
            String oriHref = link.text();
            link.attr("class",oriHref);
            link.attr("href", "bm:/" + "bbcode-link/" + "[zk]" + oriHref + "[zk]");
        }
        // Jsoup wraps a fragment in html and body, so a body element exists and its inner HTML is
        // the converted fragment.
        return doc.getElementsByTag("body").get(0).html();
    }

    /**
     * 将机器前端的url编号转译成自己能识别的
     */
    private String convertBbcodeTags(String text) {
        // Replaces each img typed "bbcode-app", "bbcode-img", "bbcode-post" or "bbcode-user" with
        // bracket text placed before it; e.g. a "bbcode-img" with src "a.png" becomes
        // "[img]a.png[/img]".
        Document doc = Jsoup.parse(text);
        doc.outputSettings().prettyPrint(false);
        Elements imgs = doc.getElementsByTag("img");
        for (Element img : imgs) {
            String bbTag = img.attr("data-type").trim();
            if (bbTag.equals("bbcode-app")) {
                String appInfo = img.attr("data-app-id");
                if (!TextUtils.isEmpty(appInfo)) {
                    img.before("[bmapp]" + appInfo + "[/bmapp]");

                    // Clearing the attributes leaves a bare "<img>" that the final replaceAll
                    // removes; an img whose needed attribute is empty keeps its attributes and
                    // stays in the output.
                    img.clearAttributes();
                }
            } else if (bbTag.equals("bbcode-img")) {
                String imgInfo = img.attr("src");
                if (!TextUtils.isEmpty(imgInfo)) {

                    img.before("[img]" + imgInfo + "[/img]");

                    img.clearAttributes();
                }
            } else if (bbTag.equals("bbcode-post")) {
                String userId = img.attr("data-post-id");
                if (!TextUtils.isEmpty(userId)) {

                    // Post references are set off on their own line by surrounding "<br>" tags.
                    img.before("<br>[post]" + userId + "[/post]<br>");

                    img.clearAttributes();
                }
            } else if (bbTag.equals("bbcode-user")) {   //在论坛系统中@使用数字编号，因此要变为用户的
                String userId = img.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {

                    img.before("[call]" + userId + "[/call]");

                    img.clearAttributes();
                }
            }
        }
        // Only attribute-less img tags match "<img>", so images of other types stay in the HTML.
        return doc.getElementsByTag("body").get(0).html().replaceAll("<img>", "");
    }

    /**
     * 将机器前端的url编号转译成自己能识别的
     */
    private String convertVideoTags(String text) {
        // Each video whose data-type starts with "bbcode-video" is replaced by
        // "[video]class[/video]", using the same class value that extractVideoClasses collects.
        Document doc = Jsoup.parse(text);
        doc.outputSettings().prettyPrint(false);
        Elements imgs = doc.getElementsByTag("video");
        for (Element img : imgs) {
            String bbTag = img.attr("data-type").trim();
            String[] bbArr = bbTag.split("_title_");
            if (bbArr[0].equals("bbcode-video")) {
                String vidInfo = img.attr("class");
                if (!TextUtils.isEmpty(vidInfo)) {

                    img.before("[video]" + vidInfo + "[/video]");

                    img.clearAttributes();
                }
            }
        }
        // Removing "amp;" turns Jsoup's "&amp;" back into "&". Example: "&amp;nbsp;" becomes
        // "&nbsp;". Cleared videos are reduced to empty tags and then removed.
        return doc.getElementsByTag("body").get(0).html().replace("amp;", "").replaceAll("<video>","").replaceAll("</video>","");
    }

    //------下面是发帖和回帖逻辑
    //发布帖子
    public void publishPost(String gameName, String sectionId, String inputTitle, String inputContentTxt, String imgCoverValue, String classId, List<ClassListInfo> classList) {
        // Checks run in order: title, content, section, class, then title length; the first
        // failure shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(inputTitle)) {
            BMToast.show(context,"请输入标题~");

            return;
        }
        if (TextUtils.isEmpty(inputContentTxt)) {
            BMToast.show(context,"写点内容再发送吧~");
            return;
        } else {
            // Content made only of spaces and "&nbsp;" counts as empty.
            String noSpace = inputContentTxt.replaceAll("&nbsp;", "").replaceAll(" ", "");
            if (TextUtils.isEmpty(noSpace)) {
                BMToast.show(context,"写点内容再发送吧~");
                return;
            }
        }
        if (TextUtils.isEmpty(sectionId)) {
            BMToast.show(context,"请选择版块~");
            return;
        }
        // A class is required only when a non-empty class list is offered.
        if (!ObjectUtils.Companion.isEmpty(classList) && classList.size() > 0 && TextUtils.isEmpty(classId)) {
            BMToast.show(context,"请选择帖子分类");
            return;
        }
        // Example: a 31-character title is rejected, but only after all the earlier checks have
        // passed.
        if (inputTitle.length() > 30) {
            BMToast.show(context,"标题超过30个字~");
            return;
        }
        // Every extraction below reads the protected text, so links wrapped here are already
        // anchors when the tags are parsed.
        String originTxt = protectUrls(inputContentTxt);//转换url，保护用户文字和链接不被冲突
        String ImageInfo = extractImageInfo(originTxt);
        String userIds = extractUserIds(originTxt);
        String convertTxt = convertBbcodeTags(originTxt);
        //对图片判断
        int imgNumber = countImages(originTxt);
        String videoClasses = extractVideoClasses(originTxt);
        String videoPosters = extractVideoPosters(originTxt);
        String videoTitles = extractVideoTitles(originTxt);
        int videoNumber = countVideos(originTxt);
        // Video conversion runs on the output of convertBbcodeTags, so both kinds of tags end up
        // in one string.
        convertTxt = convertVideoTags(convertTxt);
        // "<br>" is turned into "\r\n" so formatLineBreaks can work on line breaks, and the next
        // lines turn them back into "<br>".
        convertTxt = convertTxt.replace("<br>", "\r\n");
        convertTxt = StringUtils.formatLineBreaks(convertTxt);
        convertTxt = convertTxt.replace("\r\n", "<br>");
        // Limits are checked only after all the parsing, so a post with 10 images or 4 videos is
        // rejected without a request.
        if (imgNumber > 9 || videoNumber > 3) {
            BMToast.show(context,"上传的图片超过9张或视频大于3个，请删除多余资源!");
            return;
        } else {
            // Spaces are normalized only when no link text remains. "&nbsp;" is turned into a
            // space for formatSpaces and back.
            if (!convertTxt.contains("http://") && !convertTxt.contains("https://") && !convertTxt.contains("www.")) {
                convertTxt = convertTxt.replaceAll("&nbsp;", " ");
                convertTxt = StringUtils.formatSpaces(convertTxt);
                convertTxt = convertTxt.replaceAll(" ", "&nbsp;");
            }
            // 帖子发布
            msgView.showLoading("");
            // The image info, video classes, posters and titles, cover, user ids and class id are
            // sent along with the converted body.
            SyvimexForumService.addPost(gameName,sectionId,inputTitle,convertTxt,ImageInfo,videoClasses,videoPosters,videoTitles,imgCoverValue,context,userIds,classId,new RequestCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo msgInfo) {

                    if (msgInfo != null) {
                        // State 1 means success: the server message is toasted and showMsgEmpty is
                        // called; other states hide loading and then toast the server message.
                        if (msgInfo.state == 1) {
                            BMToast.show(context,msgInfo.msg);
                            msgView.showMsgEmpty();
                        } else {
                            msgView.hideLoading();
                            BMToast.show(context,msgInfo.msg);
                        }
                    } else {
                        msgView.hideLoading();
                        BMToast.show(context,"发帖失败");

                    }

                }

                @Override
                public void onFailure(String error) {
                        // Any failure shows a fixed message, and the error text is ignored.
                        msgView.hideLoading();
                        BMToast.show(context,"发帖失败");
                }

            });
        }

    }

    //回复帖子
    public void publishReply(String actionId, String replyFloor, String inputContentTxt) {
        // Both the content and replyFloor must be present. The content needs at least 4 characters
        // once spaces and "&nbsp;" are removed.
        if (!TextUtils.isEmpty(inputContentTxt) && !TextUtils.isEmpty(replyFloor)) {
            // Example: "a b&nbsp;c" reduces to "abc", only 3 characters, so it is rejected as too
            // short.
            String noSpace = inputContentTxt.replaceAll("&nbsp;", "").replaceAll(" ", "");
            if (TextUtils.isEmpty(noSpace.trim())) {
                BMToast.show(context,"回帖内容不能为空!");
                return;
            } else if (noSpace.length() < 4) {
                BMToast.show(context,"回帖内容不能小于4个!");
                return;
            }
        } else {
            BMToast.show(context,"回帖内容不能为空!");
            return;
        }
        String originTxt = protectUrls(inputContentTxt);//转换url，保护用户文字和链接不被冲突
        String imgInfo = extractImageInfo(originTxt);
        // Unlike publishPost, line breaks are normalized before the bracket conversion, and video
        // tags are not converted.
        String convertTxt = originTxt.replace("<br>", "\r\n");
        convertTxt = StringUtils.formatLineBreaks(convertTxt);
        convertTxt = convertTxt.replace("\r\n", "<br>");
        convertTxt = convertBbcodeTags(convertTxt);
        // A reply may carry at most one image; the count is read from the protected text before
        // conversion.
        int imgNum = countImages(originTxt);
        if (imgNum > 1) {
            BMToast.show(context,"当前评论最多只能上传1张图片，请删除多余图片!");
            return;
        } else {
            if (!convertTxt.contains("http://") && !convertTxt.contains("https://") && !convertTxt.contains("www.")) {
                convertTxt = convertTxt.replaceAll("&nbsp;", " ");
                convertTxt = StringUtils.formatSpaces(convertTxt);
                convertTxt = convertTxt.replaceAll(" ", "&nbsp;");
            }
            msgView.showLoading("");
            SyvimexForumService.addComment(actionId,replyFloor, convertTxt, imgInfo,null, context, new RequestCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo msgInfo) {
                    if (msgInfo != null) {
                        // On state 1 loading is hidden explicitly before the server message is
                        // toasted and showMsgEmpty is called.
                        if (msgInfo.state == 1) {
                            msgView.hideLoading();
                            BMToast.show(context,msgInfo.msg);
                            msgView.showMsgEmpty();
                        } else {
                            msgView.hideLoading();
                            BMToast.show(context,msgInfo.msg);
                        }
                    } else {
                        msgView.hideLoading();
                        BMToast.show(context,"回帖失败");

                    }
                }

                @Override
                public void onFailure(String error) {
                        // Any request failure shows a fixed reply-failed message, and the error
                        // text is ignored.
                        msgView.hideLoading();
                        BMToast.show(context,"回帖失败");
                }
            });

        }

    }
}
