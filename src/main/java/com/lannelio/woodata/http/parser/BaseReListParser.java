package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import q.j0;

import u.f0.d.b;
import u.f0.g.a;

public class BaseReListParser<T> extends a<List<T>> implements Serializable {
    public BaseReListParser() {
        super();
    }

    public BaseReListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(j0 response) throws BaseReParseException {
        // Builds the type BaseRe<List<T>> from the element type so convert can read the wrapped
        // list.
        Type type = ((b.a) null).a(BaseRe.class, List.class, mType);
        BaseRe<List<T>> reponse = convert(response, type);
        // Any nonzero code throws; unlike BaseReParser, null data is returned as null.
        if (reponse.getCode() != 0) {
            BaseReParseException exception = new BaseReParseException(reponse.getCode(), reponse.getMsg(), response);
            throw exception;
        }
        return reponse.getData();
    }
}
