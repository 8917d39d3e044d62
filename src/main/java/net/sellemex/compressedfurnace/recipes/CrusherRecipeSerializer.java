/*
 * Serializer for CrusherRecipe: the data form comes from the MapCodec held by the record, while
 * the network form is a hand-written stream codec. encodeRecipe writes the group, book category,
 * first ingredient, result stack, experience and cooking time in that order, and decodeRecipe
 * reads them back in the same order, so the two must change together. Ingredients and item stacks
 * travel as JSON text produced by their codecs, not as binary fields. Any codec error or blank
 * string on either side becomes an exception.
 */
package net.sellemex.compressedfurnace.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.util.Objects;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public record CrusherRecipeSerializer(MapCodec<CrusherRecipe> codec) implements RecipeSerializer<CrusherRecipe> {

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, CrusherRecipe> streamCodec() {
        // StreamCodec.of takes the encoder first and the decoder second.
        return StreamCodec.of(
            (buffer, recipe) -> encodeRecipe(buffer, recipe),
            buffer -> decodeRecipe(buffer)
        );
    }

 
    private void encodeRecipe(RegistryFriendlyByteBuf buffer, CrusherRecipe recipe) {

        Objects.requireNonNull(recipe, "Recipe cannot be null during encoding.");
        buffer.writeUtf(recipe.getGroup()); 
        buffer.writeEnum(recipe.category());  
        // Only the first entry of getIngredients is sent, and decodeRecipe rebuilds the recipe
        // from that single ingredient.
        serializeIngredient(buffer, recipe.getIngredients().getFirst());
        // The result is looked up through the buffer's registry access before it is written.
        serializeItemStack(buffer, recipe.getResultItem(buffer.registryAccess()));
        buffer.writeFloat(recipe.getExperience());
        buffer.writeInt(recipe.getCookingTime());

    }

    private CrusherRecipe decodeRecipe(RegistryFriendlyByteBuf buffer) {
        String group = buffer.readUtf(); 
        CookingBookCategory category = buffer.readEnum(CookingBookCategory.class);  
      
        Ingredient ingredient = deserializeIngredient(buffer);
        ItemStack result = deserializeItemStack(buffer);
        float experience = buffer.readFloat();
        int cookingTime = buffer.readInt();

        return new CrusherRecipe(group, category, ingredient, result, experience, cookingTime);
    }


    private void serializeIngredient(RegistryFriendlyByteBuf buffer, Ingredient ingredient) {

        // resultOrPartial runs the lambda on any codec error, and throwing there stops encoding
        // even when a partial result exists; orElseThrow only covers an empty result with no error
        // reported.
        JsonElement jsonElement = Ingredient.CODEC.encodeStart(JsonOps.INSTANCE, ingredient)
            .resultOrPartial(error -> {
                throw new RuntimeException("Failed to serialize Ingredient: " + error);
            })
            .orElseThrow(() -> new IllegalStateException("Unexpected error in Ingredient serialization"));
            
       
        // The JSON is sent as one UTF string, and deserializeIngredient reads it back with
        // readUtf.
        buffer.writeUtf(jsonElement.toString());
       
    }

    private Ingredient deserializeIngredient(RegistryFriendlyByteBuf buffer) {
        String rawJson = buffer.readUtf();
        // A blank string can only come from a mismatched writer, so it is rejected before any JSON
        // parsing.
        if (rawJson.isBlank()) {
            throw new IllegalArgumentException("Received empty JSON for Ingredient deserialization!");
        }

        return Ingredient.CODEC.parse(JsonOps.INSTANCE, GsonHelper.parse(rawJson))
            .resultOrPartial(error -> {
          
                throw new RuntimeException("Failed to decode Ingredient: " + error);
            })
            .orElseThrow(() -> new IllegalStateException("Ingredient decoding resulted in an empty Optional!"));
    }

    private void serializeItemStack(RegistryFriendlyByteBuf buffer, ItemStack itemStack) {
        // An empty stack is refused here, before it reaches ItemStack.CODEC.
        if (itemStack == null || itemStack.isEmpty()) {
            throw new IllegalArgumentException("ItemStack cannot be null or empty during serialization!");
        }

        JsonElement jsonElement = ItemStack.CODEC.encodeStart(JsonOps.INSTANCE, itemStack)
            .resultOrPartial(error -> {
                throw new RuntimeException("Failed to serialize ItemStack: " + error);
            })
            .orElseThrow(() -> new IllegalStateException("Unexpected error during ItemStack serialization!"));

        
        buffer.writeUtf(jsonElement.toString());
    }

    private ItemStack deserializeItemStack(RegistryFriendlyByteBuf buffer) {
        String rawJson = buffer.readUtf();
        if (rawJson.isBlank()) {
            throw new IllegalArgumentException("Received empty JSON for ItemStack deserialization!");
        }

        try {
        
            JsonObject json = GsonHelper.parse(rawJson);

            // An older "item" key is renamed to "id", the key ItemStack.CODEC reads; for example
            // {"item":"minecraft:iron_ingot","count":2} becomes
            // {"id":"minecraft:iron_ingot","count":2}. If "id" is already present, the object is
            // left as is.
            if (json.has("item") && !json.has("id")) {
              
                json.add("id", json.remove("item"));
            }

            if (!json.has("id")) {
                throw new JsonParseException("ItemStack JSON must contain an 'id' field!");
            }

            return ItemStack.CODEC.parse(JsonOps.INSTANCE, json)
                .resultOrPartial(error -> {
                    throw new RuntimeException("Failed to deserialize ItemStack: " + error);
                })
                .orElseThrow(() -> new IllegalStateException("ItemStack decoding resulted in an empty result!"));

        } catch (JsonParseException e) {
            throw new RuntimeException("Invalid ItemStack format: Malformed JSON encountered.", e);
        }
    }   

}
