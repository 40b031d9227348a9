// Stand-in for the QQ mini-game SDK's user-agreement reply, which no registry serves: whether the
// agreement must be signed and is signed, its title, text, version and the links in its text.
package useragreement;

import java.util.ArrayList;
import java.util.List;

public class UserAgreementData {
    public static class LinkInfo {
        private final String linkText;
        private final String url;

        public LinkInfo(String linkText, String url) {
            this.linkText = linkText;
            this.url = url;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getUrl() {
            return url;
        }
    }

    private final boolean compulsory;
    private final boolean signed;
    private final String title;
    private final String text;
    private final String version;
    private final List<LinkInfo> linkInfos;

    public UserAgreementData(boolean compulsory, boolean signed, String title, String text, String version,
                             List<LinkInfo> linkInfos) {
        this.compulsory = compulsory;
        this.signed = signed;
        this.title = title;
        this.text = text;
        this.version = version;
        this.linkInfos = linkInfos == null ? new ArrayList<>() : linkInfos;
    }

    public boolean isCompulsory() {
        return compulsory;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getVersion() {
        return version;
    }

    public List<LinkInfo> getLinkInfos() {
        return linkInfos;
    }
}
