/* Small replacement for LiteOrm (not served): an enum its annotations and calls take. */
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToMany, OneToOne, ManyToOne, ManyToMany
}
