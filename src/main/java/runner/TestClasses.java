/*
 * Runtime-retained annotation listing the child classes that a suite runner reads through
 * reflection.
 */
package runner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TestClasses
{
   Class[] value();
}
