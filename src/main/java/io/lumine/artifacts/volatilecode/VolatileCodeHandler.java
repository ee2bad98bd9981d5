/*
 * Interface with no methods, implemented by both empty handler classes shown here.
 */
package io.lumine.artifacts.volatilecode;

public interface VolatileCodeHandler {
}
