package ru.pelraro.data.entities;

/**
 * An entity's generated row id.
 */
public interface RawId<ID> {
    ID getGeneratedId();

    void setGeneratedId(ID generatedId);
}
