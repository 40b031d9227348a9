package app.config;

/**
 * Sources of a community post list, handed from the search page to its result lists.
 */
public class PostListSource {
    /** 帖子列表的来源：搜索。 */
    public static final int SEARCH = 1;
}
