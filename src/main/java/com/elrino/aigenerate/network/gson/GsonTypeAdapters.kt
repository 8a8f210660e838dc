/*
 * Chooses the concrete subtype of a response model from the top-level keys of the incoming JSON
 * object, then passes the same object back to Gson to deserialize as that subtype. Each
 * registration adds one deserializer to the builder and returns the builder, so the registrations
 * can be chained before build().
 */
package com.elrino.aigenerate.network.gson

import com.elrino.aigenerate.network.model.fusion.AnimalFusionResponse
import com.elrino.aigenerate.network.model.fusion.VideoInfoResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

object GsonTypeAdapters {
    /**
     * Both adapters are added to the same builder, which is returned so callers can keep
     * configuring it.
     */
    fun GsonBuilder.registerAllTypeAdapters(): GsonBuilder =
        this
            .registerAnimalFusionResponseAdapter()
            .registerVideoInfoResponseAdapter()

    fun GsonBuilder.registerVideoInfoResponseAdapter(): GsonBuilder {
        registerTypeAdapter(
            VideoInfoResponse::class.java,
            object : JsonDeserializer<VideoInfoResponse> {
                override fun deserialize(
                    json: JsonElement,
                    typeOfT: Type,
                    context: JsonDeserializationContext
                ): VideoInfoResponse {
                    // A top-level array or primitive makes asJsonObject throw, so only JSON
                    // objects are classified.
                    val jsonObject = json.asJsonObject

                    // Examples: {"data":{}} gives Success;
                    // {"data":{},"result":{"errorMessage":"x"}} gives Failed;
                    // {"correlationId":"c"} gives Failed; {} gives Error.
                    if (jsonObject.has("data")) {
                        if (!jsonObject.has("result")) {
                            // Deserializing as the subtype class does not re-enter this adapter,
                            // because registerTypeAdapter binds only to VideoInfoResponse itself.
                            return context.deserialize(jsonObject, VideoInfoResponse.Success::class.java)
                        }

                        // Check if 'result' has 'errorMessage'
                        val resultObject = jsonObject["result"] as? JsonObject
                        // If no error in result, treat as success
                        if (resultObject == null || !resultObject.has("errorMessage")) {
                            // A "result" that is not an object, such as a string or JSON null,
                            // casts to null and also counts as success.
                            return context.deserialize(jsonObject, VideoInfoResponse.Success::class.java)
                        }
                    }

                    // Reached when "data" is missing, or "result" is an object carrying
                    // "errorMessage".
                    if (jsonObject.has("result") || jsonObject.has("correlationId")) {
                        return context.deserialize(jsonObject, VideoInfoResponse.Failed::class.java)
                    }

                    // Fallback when none of "data", "result" or "correlationId" is present.
                    return context.deserialize(jsonObject, VideoInfoResponse.Error::class.java)
                }
            })
        return this
    }


    fun GsonBuilder.registerAnimalFusionResponseAdapter(): GsonBuilder {
        registerTypeAdapter(
            AnimalFusionResponse::class.java,
            object : JsonDeserializer<AnimalFusionResponse> {
                override fun deserialize(
                    json: JsonElement,
                    typeOfT: Type,
                    context: JsonDeserializationContext
                ): AnimalFusionResponse {
                    val jsonObject = json.asJsonObject

                    return when {
                        // A "data" member set to JSON null still counts as present, so it yields
                        // Success.
                        jsonObject.has("data") ->
                            context.deserialize(jsonObject, AnimalFusionResponse.Success::class.java)

                        else ->
                            context.deserialize(jsonObject, AnimalFusionResponse.Error::class.java)
                    }
                }
            }
        )
        return this
    }

}
