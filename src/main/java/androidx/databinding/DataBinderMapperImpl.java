package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads. The mappers are loaded by name when a layout is
 * first looked up: the app's, which collects every module's mapper, and the modules that hold
 * data-binding layouts, so that those are found while a part is not yet built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // addMapper(String) takes a package and loads <package>.DataBinderMapperImpl
    addMapper("com.jx.jzmetronomeapp");
    addMapper("com.jx.jzmetronomeapp.common");
    addMapper("com.jx.jzmetronomeapp.library_dialog");
  }
}
