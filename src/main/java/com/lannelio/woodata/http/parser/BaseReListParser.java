/*
 * RxHttp parser that reads a body shaped as BaseRe wrapping a List of the element type. It throws
 * BaseReParseException when the code is nonzero and otherwise returns the list.
 */
package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

public class BaseReListParser<T> extends AbstractParser<List<T>> implements Serializable {
    public BaseReListParser() {
        super();
    }

    public BaseReListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        // mType is the element type, so for T UserBean the target becomes BaseRe<List<UserBean>>.
        Type type = ParameterizedTypeImpl.get(BaseRe.class, List.class, mType);
        BaseRe<List<T>> reponse = convert(response, type);
        // Any code other than 0 fails; the exception carries the code, the message and the raw
        // OkHttp response.
        if (reponse.getCode() != 0) {
            BaseReParseException exception = new BaseReParseException(reponse.getCode(), reponse.getMsg(), response);
            throw exception;
        }
        // Unlike BaseReParser, a null data list is returned as is, not rejected.
        return reponse.getData();
    }
}
