/*
 * A fastjson property pre-filter for instances of one report bean class. It keeps only properties
 * whose names appear among the @JSONField names declared on that class, and it drops any name
 * listed in excludedNames. Objects that are null or of another class are serialized unfiltered.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.telmeno.core.adcore.ad.statistics.bean.JsonReportBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> excludedNames = new HashSet<>();
    private final Set<String> annotatedNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends JsonReportBean> targetClass) {
        this.targetClass = targetClass;
        // Only the class's own declared fields are scanned, so annotations on superclass fields
        // add no names.
        for (Field field : targetClass.getDeclaredFields()) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                annotatedNames.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        // Returning true keeps the property and returning false drops it.
        if (object == null) {
            // 校验对象是否为 null
            return true;
        }

        if (targetClass != null && !targetClass.isInstance(object)) {
            // 校验序列化对象是否是指定类的实例
            return true;
        }

        // 序列化指定类实例时校验属性名
        // 排除黑名单中的字段
        if (excludedNames.contains(name)) {
            // Exclusion wins over annotation. excludedNames starts empty and fills only through
            // the mutable set that getExcludedNames returns. With no annotated names, every
            // property that is not excluded passes; otherwise only annotated names pass.
            return false;
        }

        // 排除非注解中的字段
        return annotatedNames.size() == 0 || annotatedNames.contains(name);

    }

    public Set<String> getExcludedNames() {
        return excludedNames;
    }

    public Set<String> getAnnotatedNames() {
        return annotatedNames;
    }
}
