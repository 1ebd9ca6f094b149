/*
 * Holds one permission name as a constant in a nested class.
 */
package ru.brivinor.auto;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "ru.brivinor.cit.permission.C2D_MESSAGE";
    }

}
