/*
 * Marker subtype of ClassNameProvider that declares no members of its own.
 */
package com.mivorio.dev660614.app708888;

public interface ExtendedClassNameProvider extends ClassNameProvider {
}
