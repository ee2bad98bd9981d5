/*
 * Wraps a single Artifact, set at construction and returned unchanged by getItemProfile.
 */
package io.lumine.artifacts.volatilecode;

import io.lumine.artifacts.items.Artifact;

public class AttributeHolder_1_13_R2 {

    private Artifact item;
    
    public AttributeHolder_1_13_R2(Artifact item) {
        this.item = item;
    }
    
    public Artifact getItemProfile() {
        return item;
    }
}
