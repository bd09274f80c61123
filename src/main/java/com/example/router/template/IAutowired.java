package com.example.router.template;

/**
 * Implementations write values into the fields of the given target object.
 */
public interface IAutowired {
    /**
     * inject data to target object.
     *
     * @param object target
     */
    public void inject(Object object);
}
