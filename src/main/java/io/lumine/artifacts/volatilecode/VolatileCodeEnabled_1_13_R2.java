/*
 * Another empty VolatileCodeHandler implementation that holds no state and declares no methods.
 */
package io.lumine.artifacts.volatilecode;

public class VolatileCodeEnabled_1_13_R2 implements VolatileCodeHandler {
}
