/*
 * Converts a Retrofit response body into the target type in two passes over one string. The text
 * is first parsed as an HttpResult envelope, and an invalid code ends the call with an
 * ApiException carrying that code and body. Otherwise the same text is parsed again by the
 * TypeAdapter that the package-private constructor received.
 */
package com.pelvavia.www.model.http.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.pelvavia.www.model.http.ApiException;
import com.pelvavia.www.model.http.HttpResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a string only once because its stream can be consumed only once,
        // and both parses below need the text.
        String json = value.string();
        HttpResult httpResult = gson.fromJson(json, HttpResult.class);
        //将返回的code取出,进行判断,是否继续解析
        if (httpResult.isCodeInvalid()) {
            value.close();
            throw new ApiException(httpResult.getCode(), (String) httpResult.getBody());
        }

        MediaType mediaType = value.contentType();
        // Encoding and decoding use the same charset, taken from Content-Type or defaulting to
        // UTF-8, so the string round-trips unchanged into the reader.
        Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
        ByteArrayInputStream bis = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }

    }
}
