package io.lumine.artifacts.volatilecode;

import io.lumine.artifacts.items.ArtifactItem;

public class AttributeHolder_1_13_R2 {

    private ArtifactItem item;
    
    public AttributeHolder_1_13_R2(ArtifactItem item) {
        this.item = item;
    }
    
    public ArtifactItem getItemProfile() {
        return item;
    }
}
