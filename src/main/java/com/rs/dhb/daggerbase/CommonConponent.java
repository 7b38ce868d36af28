/*
 * Fills a screen's @Inject fields through reflection. Every public inject method delegates to
 * inject. inject walks the target's class chain and fills each annotated field. create builds the
 * field's value from a constructor that takes the screen itself, or from a no-arg constructor.
 */
package com.rs.dhb.daggerbase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.inject.Inject;

import app.goods.view.MOnLineStaffChooseView;
import app.order.valet.goods.view.CategoryView;
import app.order.valet.goods.view.ClientSearchView;
import rs.dhb.manager.order.view.MCartView;

/** Fills a screen's @Inject presenters: each is built from its constructor that takes the screen's view. */
public class CommonConponent {

    public void injectOnLineCustomerChoose(ClientSearchView view) {
        inject(view);
    }

    public void injectOnLineCategory(CategoryView view) {
        inject(view);
    }

    /**
     * Takes the same view type as injectOnLineCategory and fills it the same way.
     */
    public void injectOnLineGoodsSearch(CategoryView view) {
        inject(view);
    }

    public void injectOnLineStaffChoose(MOnLineStaffChooseView view) {
        inject(view);
    }

    public void injectOnLineCart(MCartView view) {
        inject(view);
    }

    private static void inject(Object target) {
        // Walks up to Object, so fields declared in superclasses are filled too.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) continue;
                try {
                    field.setAccessible(true);
                    // Builds a new instance for every field; nothing is shared between fields or
                    // screens.
                    field.set(target, create(field.getType(), target));
                } catch (ReflectiveOperationException e) {
                    // A field that can't be set or built fails the screen at once instead of being
                    // left null.
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }

    private static Object create(Class<?> type, Object view) throws ReflectiveOperationException {
        // Picks the first public one-argument constructor that accepts the view, so a presenter
        // with two matching constructors gets whichever the reflection list returns first.
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(view)) return constructor.newInstance(view);
        }
        // With no matching constructor, a missing public no-arg constructor throws and ends up as
        // the IllegalStateException in inject.
        return type.getConstructor().newInstance();
    }
}
