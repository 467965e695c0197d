/*
 * Validates a suite class, wraps its child runners, and lets a filter narrow which children run.
 * The constructor collects every validation error in one list, from the class-setup and
 * class-teardown method checks, the class and method rule sets and the annotation validators, then
 * throws them together; only after that are the runners stored. filteredChildren starts null, is
 * filled lazily from runners, and each filter() call narrows it further under the same reentrant
 * lock. getDescription builds a tree from the suite's own description plus each remaining child's.
 */
package runner;

import text.StringUtil;

import model.RunnerBase;
import model.TestDescription;

import filtering.Filter;
import filtering.Filterable;
import filtering.NoTestsRemainException;

import rules.ValidationRules;

import framework.FrameworkMember;
import framework.MethodHolder;
import framework.RunnerFactory;
import framework.TestClass;

import validation.AnnotationValidator;
import validation.DefaultValidatorProvider;
import validation.MethodValidator;
import validation.ValidatedBy;
import validation.ValidatorCache;

import lifecycle.ClassSetup;
import lifecycle.ClassTeardown;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.runners.model.InitializationError;
import org.junit.runners.model.InvalidTestClassError;

/**
 * Runner that runs a set of child runners as one suite.
 */
public class SuiteRunner extends RunnerBase implements Filterable
{
   public static final List defaultValidators = Collections.singletonList(new DefaultValidatorProvider());

   public final TestClass testClass;
   public final List runners;
   public final ReentrantLock lock;
   /**
    * Volatile so the unlocked null check in getFilteredChildren sees a list published by another
    * thread; null means no children list has been built yet.
    */
   public volatile List filteredChildren;

   /**
    * @param testClass the suite class, or {@code null}.
    * @param runners the child runners.
    */
   public SuiteRunner(final Class testClass, final List runners)
   throws InvalidTestClassError
   {
      this.lock = new ReentrantLock();
      this.filteredChildren = null;
      this.testClass = new TestClass(testClass);
      final var errors = new ArrayList();
      // Each ClassSetup or ClassTeardown method may add up to four errors here, one per failed
      // check.
      this.validateTestMethods(ClassSetup.class, errors);
      this.validateTestMethods(ClassTeardown.class, errors);
      ValidationRules.classRules.validate(this.testClass, errors);
      ValidationRules.methodRules.validate(this.testClass, errors);

      // Annotation validators run only when the suite has a Java class.
      if (this.testClass.javaClass != null)
      {
         for (var vp : defaultValidators)
         {
            ((DefaultValidatorProvider) vp).getClass();
            var validators = DefaultValidatorProvider.methodValidators;
            var providerErrors = new ArrayList();

            for (var nextValier : validators)
            {
               var mdValier = (MethodValidator) nextValier;
               mdValier.getClass();
               var anotherArray = new ArrayList();

               for (var member : (Iterable<FrameworkMember>) mdValier.getMembers(this.testClass))
               {
                  var memError = new ArrayList();
                  var an = member.getAnnotations();
                  for (var annotation : an)
                  {
                     var validatedBy = annotation.annotationType()
                        .getAnnotation(ValidatedBy.class);
                     if (validatedBy != null)
                     {
                        MethodValidator.instance.getClass();
                        var cache = ValidatorCache.cache;
                        // Validators are cached per ValidatedBy value; on a miss one is created
                        // reflectively, and putIfAbsent followed by get makes racing threads share
                        // whichever instance was stored first.
                        var tainedValier = (AnnotationValidator) cache.get(validatedBy);
                        if (tainedValier == null)
                        {
                           var validatorClass = validatedBy.value();

                           try
                           {
                              var instance = (AnnotationValidator) validatorClass.newInstance();
                              cache.putIfAbsent(validatedBy, instance);
                              tainedValier = (AnnotationValidator) cache.get(validatedBy);
                           }
                           catch (Exception ex)
                           {
                              // A validator that cannot be created ends construction with this
                              // exception instead of being added to the error list.
                              throw new RuntimeException("Exception received when creating AnnotationValidator class " + validatorClass.getName(), ex);
                           }
                        }
                        var linkValier = tainedValier;
                        memError.addAll(mdValier.validateMember(linkValier, member));
                     }
                  }
                  anotherArray.addAll(memError);
               }
               var results = anotherArray;
               providerErrors.addAll(results);
            }
            var finalResult = providerErrors;
            errors.addAll(finalResult);
         }
      }

      // All collected errors are thrown together, so one run reports every problem with the suite.
      if (!errors.isEmpty())
      {
         throw new InvalidTestClassError(this.testClass.javaClass, errors);
      }

      // The given list is wrapped, not copied, so later changes by the caller show through.
      this.runners = Collections.<RunnerBase>unmodifiableList(runners);
   }

   /**
    * @param klass the container Java class.
    * @param fact the run factory instance.
    *
    * @throws InitializationError if the class lacks the {@link TestClasses} annotation.
    */
   public SuiteRunner(final Class<?> klass, final RunnerFactory fact)
   throws InitializationError
   {
      // The child classes come from the TestClasses annotation, read before the other constructor
      // runs.
      this(klass, fact.runners(klass, suiteClassesOf(klass)));
   }

   public SuiteRunner(final RunnerFactory fact, final Class<?>[] klasses)
   throws InitializationError
   {
      // No suite class is passed, either to the main constructor or to the factory.
      this(null, fact.runners(null, klasses));
   }

   private static Class<?>[] suiteClassesOf(final Class<?> klass)
   throws InitializationError
   {
      // Without TestClasses the suite cannot know its children, so construction fails with
      // InitializationError.
      final var annotation = klass.getAnnotation(TestClasses.class);
      if (annotation == null)
      {
         throw new InitializationError(StringUtil.format("class '", klass.getName(), "' must have a SuiteClasses annotation"));
      }
      return annotation.value();
   }

   @Override
   public final void filter(final Filter filter)
   throws
   NoTestsRemainException
   {
      // The lock is reentrant, which lets getFilteredChildren take it again while filter holds it.
      this.lock.lock();
      try
      {
         // Working on a copy of the current filtered list means successive filters narrow each
         // other's result rather than starting again from all runners.
         final var children = new ArrayList(this.getFilteredChildren());
         final var iter = children.iterator();

         while (iter.hasNext())
         {
            final var each = iter.next();
            // Example: of three children, one rejected by shouldRun and one throwing from apply,
            // only the third is kept.
            if (filter.shouldRun(((RunnerBase) each).getDescription()))
            {
               try
               {
                  // A child that the filter accepts but that has no matching tests left throws
                  // here and is dropped.
                  filter.apply(each);
               }
               catch (final NoTestsRemainException e)
               {
                  iter.remove();
               }
            }
            else
            {
               iter.remove();
            }
         }
         // The list is stored before the empty check, so after the exception getFilteredChildren
         // returns the empty list.
         this.filteredChildren = Collections.unmodifiableList(children);
         if (this.filteredChildren.isEmpty())
         {
            throw new NoTestsRemainException();
         }
      }
      finally
      {
         this.lock.unlock();
      }
   }

   public final List getFilteredChildren()
   {
      // Double-checked: the outer test avoids locking once the list exists, and the inner test
      // stops two threads from both building it.
      if (this.filteredChildren == null)
      {
         this.lock.lock();
         try
         {
            if (this.filteredChildren == null)
            {
               this.filteredChildren = Collections.unmodifiableList(new ArrayList(this.runners));
            }
         }
         finally
         {
            this.lock.unlock();
         }
      }
      return this.filteredChildren;
   }

   public final void validateTestMethods(final Class annotation, final ArrayList errors)
   {
      for (final var method : Collections.<MethodHolder>unmodifiableList(TestClass.getAnnotatedMethods(this.testClass.annotationCache, annotation, false)))
      {
         if (!Modifier.isStatic(method.getModifiers()))
         {
            errors.add(new Exception("Method " + method.method.getName() + "() should be static"));
         }
         if (!Modifier.isPublic(method.getModifiers()))
         {
            errors.add(new Exception("Method " + method.method.getName() + "() should be public"));
         }
         if (method.method.getReturnType() != Void.TYPE)
         {
            errors.add(new Exception("Method " + method.method.getName() + "() should be void"));
         }
         if (method.method.getParameterTypes().length != 0)
         {
            errors.add(new Exception("Method " + method.method.getName() + " should have no parameters"));
         }
      }
   }

   @Override
   public final TestDescription getDescription()
   {
      final TestDescription d;
      final var javaClass = this.testClass.javaClass;
      // With no suite class the description gets a null class and the name "null"; otherwise it
      // carries the class and its name.
      if (javaClass == null || !javaClass.getName()
         .equals((this.testClass.javaClass == null) ? "null" : this.testClass.javaClass.getName()))
      {
         d = new TestDescription(null, (this.testClass.javaClass != null) ? this.testClass.javaClass.getName() : "null", this.testClass.getAnnotations());
      }
      else
      {
         d = new TestDescription(javaClass, javaClass.getName(), this.testClass.getAnnotations());
      }

      // Children are taken after filtering, so removed runners are absent from the tree.
      for (var child : this.getFilteredChildren())
      {
         d.children.add(((RunnerBase) child).getDescription());
      }
      return d;
   }
}
