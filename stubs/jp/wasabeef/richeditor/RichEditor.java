// Stand-in for the app's modified richeditor-android (jp.wasabeef.richeditor.RichEditor). The served
// 2.0.0 library lacks the members the community composer calls (images and videos held by id while
// they upload, their delete and retry taps, JsClickChagesListener), so this replaces it, written from
// the callers: a WebView whose page is one editable block. The HTML is kept here as well as in the
// page: typing reports the page's HTML back, and each insert, upload result and removal edits both,
// so getHtml() is the post's content with its text and images. A media block's delete and retry taps
// call the page's "jsBridge" object (the composer adds RichEditorJsBridge under that name).
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditor extends WebView {

    /** Media types the page reports with a tap: 1 image, 2 video. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /** The taps on a media block: delete it, or retry its failed upload. */
    public interface JsClickChagesListener {
        void delete(int type, long id, boolean byUser);

        void restart(int type, long id);
    }

    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>#editor{min-height:200px;outline:none;font-size:16px}"
            + "#editor:empty:before{content:attr(placeholder);color:#999}"
            + ".media{position:relative;display:block}.media img{max-width:100%}"
            + ".media .del{position:absolute;top:0;right:0}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var ed=document.getElementById('editor');"
            + "function changed(){reHost.onChange(ed.innerHTML);}"
            + "ed.addEventListener('input',changed);"
            + "ed.addEventListener('click',function(e){var t=e.target,b=t.closest('.media');if(!b)return;"
            + "var id=b.getAttribute('data-id'),type=parseInt(b.getAttribute('data-type'));"
            + "if(!window.jsBridge)return;"
            + "if(t.className=='del'){b.remove();changed();jsBridge.deleteInfo(id,type);}"
            + "else if(b.getAttribute('data-failed')=='1'){jsBridge.videoOrImgRestart(type,id);}});"
            + "var RE={setHtml:function(h){ed.innerHTML=decodeURIComponent(h.replace(/\\+/g,' '));},"
            + "setPlaceholder:function(p){ed.setAttribute('placeholder',p);},"
            + "insert:function(h){ed.focus();document.execCommand('insertHTML',false,decodeURIComponent(h.replace(/\\+/g,' ')));changed();}};"
            + "reHost.ready();if(window.jsBridge)jsBridge.jsFinishLoad();</script></body></html>";

    private String contents = "";
    private String placeholder;
    private boolean pageReady;
    private OnTextChangeListener textChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Host(), "reHost");
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    /** Receives the page's load and its HTML after each edit there. */
    private class Host {
        @JavascriptInterface
        public void ready() {
            post(() -> {
                // What was set before the page loaded goes into it now.
                pageReady = true;
                if (placeholder != null) setPlaceholder(placeholder);
                if (!contents.isEmpty()) setHtml(contents);
            });
        }

        @JavascriptInterface
        public void onChange(String html) {
            post(() -> setContents(html));
        }
    }

    private void setContents(String html) {
        contents = html == null ? "" : html;
        if (textChangeListener != null) {
            textChangeListener.onTextChange(contents);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        exec("javascript:RE.setPlaceholder('" + encode(placeholder) + "');");
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setHtml(String html) {
        exec("javascript:RE.setHtml('" + encode(html) + "');");
        setContents(html);
    }

    public String getHtml() {
        return contents;
    }

    /** The content without tags: what the user wrote. */
    public String getText() {
        return contents.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    /** Inserts an image that is still uploading, shown from its local file, under [id]. */
    public void addImage(String id, String localPath) {
        insert(block(id, TYPE_IMAGE, "<img src=\"" + escape(localPath) + "\">", true));
    }

    /** Inserts a video that is still uploading, shown by its cover, under [videoId]. */
    public void addVideo(String videoId, String coverPath) {
        insert(block(videoId, TYPE_VIDEO, "<img src=\"" + escape(coverPath) + "\">", true));
    }

    /** An image's upload finished: the block shows, and the content keeps, the uploaded URL. */
    public void addImageSuccess(String id, String url) {
        replaceBlock(id, block(id, TYPE_IMAGE, "<img src=\"" + escape(url) + "\">", false));
    }

    /** A video's upload finished: the block becomes the video at its uploaded URL. */
    public void updateVideoIcon(String videoId, String url) {
        replaceBlock(videoId, block(videoId, TYPE_VIDEO,
                "<video src=\"" + escape(url) + "\" controls></video>", false));
    }

    /** An upload failed: the block stays, and a tap on it asks to retry. */
    public void markFailed(String id) {
        Matcher m = blockPattern(id).matcher(contents);
        if (m.find()) {
            replaceBlock(id, m.group().replace("data-failed=\"0\"", "data-failed=\"1\""));
        }
    }

    /** Takes the block of [id] out of the content. */
    public void removeMedia(String id) {
        replaceBlock(id, "");
    }

    private static String block(String id, int type, String inner, boolean uploading) {
        return "<div class=\"media\" data-id=\"" + escape(id) + "\" data-type=\"" + type
                + "\" data-failed=\"0\" contenteditable=\"false\">" + inner
                + (uploading ? "" : "<span class=\"del\">×</span>") + "</div>";
    }

    private static Pattern blockPattern(String id) {
        return Pattern.compile("<div class=\"media\" data-id=\"" + Pattern.quote(escape(id)) + "\".*?</div>");
    }

    private void insert(String html) {
        exec("javascript:RE.insert('" + encode(html) + "');");
        setContents(contents + html);
    }

    private void replaceBlock(String id, String html) {
        Matcher m = blockPattern(id).matcher(contents);
        if (m.find()) {
            setHtml(contents.substring(0, m.start()) + html + contents.substring(m.end()));
        }
    }

    private void exec(String script) {
        if (pageReady) {
            evaluateJavascript(script, null);
        }
    }

    private static String escape(String s) {
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
