/*
 * Turns a value into JSON using the given Gson TypeAdapter and returns the bytes as a request body
 * marked as UTF-8 JSON. convert writes the value through a UTF-8 writer and a Gson JSON writer
 * into an in-memory okio Buffer, then drains the whole buffer.
 */
package app.network.json

import converter.ByteStringRequestBody
import converter.Converter

import jsonstream.JsonStreamWriter

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import io.grpc.internal.k1_2

import java.io.OutputStreamWriter
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.ByteString

class GsonRequestBodyConverter<T>(
    @JvmField val gson: Gson,
    @JvmField val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(k1_2(buffer, 1), UTF_8)
        val jsonWriter: JsonStreamWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer chain into the buffer, so it must happen before the buffer is
        // read, or the body could be empty or cut short.
        jsonWriter.close()
        val content: ByteString = buffer.readByteString(buffer.size)
        return ByteStringRequestBody(JSON_MEDIA_TYPE, content)
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: MediaType = MediaType.Companion.a("application/json; charset=UTF-8")

        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
