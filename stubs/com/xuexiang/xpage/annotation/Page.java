// Stand-in for XPage (not served here): marks a page fragment with its name and opening animation.
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {
    /** Page name used to open it by name; empty means the class's simple name. */
    String name() default "";

    CoreAnim anim() default CoreAnim.slide;
}
