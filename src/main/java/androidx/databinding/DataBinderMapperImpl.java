package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates (the data-binding build normally generates
 * it). It merges the binding library's own mapper with the mappers of the app's modules; each
 * module mapper is named by its package and loaded by MergedDataBinderMapper when a layout is not
 * found in the mappers already loaded, so a module whose mapper is not in the build is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.torvenix.pellanix");
        addMapper("com.torvenix.pellanix.appcenter");
        addMapper("com.torvenix.pellanix.basecommons");
        addMapper("com.torvenix.pellanix.sandbox");
        addMapper("com.torvenix.pellanix.usercenter");
        addMapper("com.torvenix.pellanix.accounttransaction");
        addMapper("com.torvenix.pellanix.webmodule");
        addMapper("com.torvenix.community");
        addMapper("com.torvenix.downloadframework");
        addMapper("com.torvenix.upcloud");
    }
}
