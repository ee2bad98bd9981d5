/*
 * Empty VolatileCodeHandler implementation; the interface has no methods, so it adds no behavior.
 */
package io.lumine.artifacts.volatilecode;

public class VolatileCodeDisabled implements VolatileCodeHandler {
}
