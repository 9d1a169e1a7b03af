/*
 * RxHttp parser that converts the body into BaseRe wrapping mType and unwraps its data. A nonzero
 * code becomes BaseReParseException. Null data throws IOException unless the requested type is
 * Object.
 */
package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

public class BaseReParser<T> extends AbstractParser<T> implements Serializable {

    public BaseReParser() {
        super();
    }

    public BaseReParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // For mType UserBean this builds the type BaseRe<UserBean> passed to convert.
        Type type = ParameterizedTypeImpl.get(BaseRe.class, mType);
        BaseRe<T> reponse = convert(response, type);
        // Code 0 is the only success value; any other code throws with the code, message and raw
        // response.
        if (reponse.getCode() != 0) {
            BaseReParseException exception = new BaseReParseException(reponse.getCode(), reponse.getMsg(), response);
            throw exception;
        }
        T data = reponse.getData();
        if (data == null) {
            // The check is for exactly Object.class; any other type with null data throws, so
            // callers never get null back.
            if (mType != Object.class) {
                throw new IOException("Response data is null");
            }
            // return an empty object instead of null when the target type is Object
            data = (T) new Object();
        }

        return data;
    }
}
