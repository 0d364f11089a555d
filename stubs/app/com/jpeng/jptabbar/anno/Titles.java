/*
 * Stand-in for JPTabBar's @Titles annotation (com.jpeng:JPTabBar): marks the static field of the
 * Activity that holds the tab titles (String[]).
 */
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Titles {
}
