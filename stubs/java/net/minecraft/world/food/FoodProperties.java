// Stands in for Minecraft's FoodProperties: nutrition.
package net.minecraft.world.food;

public record FoodProperties(int nutrition) {
    public static class Builder {
        private int nutrition;

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /**
         * The modifier is dropped here, while Minecraft keeps a saturation value derived from it.
         */
        public Builder saturationModifier(float saturationModifier) {
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition);
        }
    }
}
