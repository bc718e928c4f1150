/*
 * Registers the app's generated mapper with the merged mapper, which asks each added mapper for a
 * layout's binding.
 */
package androidx.databinding;

/**
 * Generated in an app by the data binding compiler, which does not run here: the runtime's
 * DataBindingUtil creates this class and asks it for every binding; it hands on to the app's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belriria.student.DataBinderMapperImpl());
  }
}
